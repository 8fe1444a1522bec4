// Stand-in for the ad SDK (not served by any registry): the logger.
package com.google.android.gms.ads.internal;

import android.util.Log;

public final class AdsLog {
    private static final String TAG = "Ads";

    private AdsLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void warning(Throwable error) {
        Log.w(TAG, error);
    }
}
