// Stand-in for the ad SDK (not served by any registry): the interstitial ad.
package f1;

import Y0.f;
import Y0.k_2;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.FullScreenContentCallback;
import t1.N_2;

public abstract class a_2 {
    private static volatile boolean loadsFail;

    private FullScreenContentCallback callback;

    /** For tests: while true, every load reports an error instead of an ad. */
    public static void setLoadsFail(boolean fail) {
        loadsFail = fail;
    }

    /** Loads an interstitial; the result is reported to loadCallback on the main thread. */
    public static void a(Context context, String adUnitId, f request, q1.a_2 loadCallback) {
        boolean fail = loadsFail;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                loadCallback.t(new k_2());
            } else {
                loadCallback.u(new N_2());
            }
        });
    }

    public void b(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad: on the main thread the callback hears it was shown, then dismissed. */
    public void c(Activity activity) {
        FullScreenContentCallback callback = this.callback;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
