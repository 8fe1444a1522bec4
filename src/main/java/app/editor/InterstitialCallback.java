/*
 * Receives the result of an interstitial ad load and stores it on one of three activities chosen
 * by kind: 0 for EffectActivity, 1 for PhotoActivity, anything else for WelcomeActivity. The
 * target must be an instance of the class for its kind, or the cast throws. EffectActivity and
 * PhotoActivity only keep the ad for later. WelcomeActivity shows it as soon as it loads and, on
 * failure, moves on to MainActivity.
 */
package app.editor;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;

import com.ixritro.women.saree.photo.editor.EffectActivity;
import com.ixritro.women.saree.photo.editor.MainActivity;
import com.ixritro.women.saree.photo.editor.PhotoActivity;
import com.ixritro.women.saree.photo.editor.WelcomeActivity;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialCallback extends InterstitialAdLoadCallback {
    /**
     * Selects both the target activity class and the branch taken in each callback.
     */
    public final int kind;
    public final AppCompatActivity target;

    public InterstitialCallback(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        switch (this.kind) {
            case 0:
                ((EffectActivity) this.target).interstitialAd = null;
                return;
            case 1:
                ((PhotoActivity) this.target).interstitialAd = null;
                return;
            default:
                {
                    // With no ad to show, the welcome screen opens MainActivity and finishes right
                    // away.
                    WelcomeActivity activity = (WelcomeActivity) this.target;
                    activity.interstitialAd = null;
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                    return;
                }
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(ad, "interstitialAd");
                ((EffectActivity) this.target).interstitialAd = ad;
                return;
            case 1:
                Intrinsics.checkNotNullParameter(ad, "interstitialAd");
                ((PhotoActivity) this.target).interstitialAd = ad;
                return;
            default:
                {
                    Intrinsics.checkNotNullParameter(ad, "interstitialAd");
                    WelcomeActivity activity = (WelcomeActivity) this.target;
                    activity.interstitialAd = ad;
                    // The content callback is attached before show, so events from this showing go
                    // to AdCallbackForwarder with kind 1.
                    ad.setFullScreenContentCallback(new AdCallbackForwarder(activity, 1));
                    InterstitialAd loadedAd = activity.interstitialAd;
                    if (loadedAd != null) {
                        loadedAd.show(activity);
                    }
                    return;
                }
        }
    }
}
