// Stand-in for the ad SDK (not served by any registry): the start-up flags set up from a context.
package com.google.android.gms.ads.internal;

import android.content.Context;

public final class StartupFlags {
    /** The flag read together with INIT_ON_BACKGROUND_THREAD or INIT_ON_MAIN_THREAD. */
    public static final StartupFlag THREAD_CHOICE = new StartupFlag(false);

    private StartupFlags() {
    }

    /** Sets the flags up; the stand-in's are fixed. */
    public static void setUp(Context context) {
    }
}
