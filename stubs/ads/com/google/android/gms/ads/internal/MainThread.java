// Stand-in for the ad SDK (not served by any registry): the main-thread check.
package com.google.android.gms.ads.internal;

public final class MainThread {
    private MainThread() {
    }

    /** The real check asserts the main thread; the stand-in accepts any thread. */
    public static void check() {
    }
}
