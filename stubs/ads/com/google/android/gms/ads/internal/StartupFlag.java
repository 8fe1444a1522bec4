// Stand-in for the ad SDK (not served by any registry): a start-up flag.
package com.google.android.gms.ads.internal;

/** All flags are off, so the app finishes start-up on the calling thread. */
public final class StartupFlag {
    /** Finish start-up on a background thread. */
    public static final StartupFlag INIT_ON_BACKGROUND_THREAD = new StartupFlag(false);
    /** Finish start-up on the main thread. */
    public static final StartupFlag INIT_ON_MAIN_THREAD = new StartupFlag(false);

    private final boolean value;

    StartupFlag(boolean value) {
        this.value = value;
    }

    public Object value() {
        return value;
    }
}
