// Stand-in for the ad SDK (not served by any registry): the logger.
package e1;

import android.util.Log;

public final class g {
    private static final String TAG = "Ads";

    private g() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void h(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void i(Throwable error) {
        Log.w(TAG, error);
    }
}
