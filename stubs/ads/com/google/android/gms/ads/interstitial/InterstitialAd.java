// Stand-in for the ad SDK (not served by any registry): the interstitial ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    private static volatile boolean loadsFail;

    private FullScreenContentCallback callback;

    /** For tests: while true, every load reports an error instead of an ad. */
    public static void setLoadsFail(boolean fail) {
        loadsFail = fail;
    }

    /** Loads an interstitial; the result is reported to loadCallback on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        boolean fail = loadsFail;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                loadCallback.onAdFailedToLoad(new LoadAdError());
            } else {
                loadCallback.onAdLoaded(new InterstitialAd() {
                });
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad: on the main thread the callback hears it was shown, then dismissed. */
    public void show(Activity activity) {
        FullScreenContentCallback callback = this.callback;
        // Without a callback nothing happens here, while the SDK still shows the ad. The SDK also
        // reports dismissal only once the user closes the ad, not straight after it is shown.
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
