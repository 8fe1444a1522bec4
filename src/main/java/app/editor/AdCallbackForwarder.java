/*
 * Routes an interstitial ad's full-screen callbacks to one of three handlers, chosen by kind when
 * the object is built: a PhotoActivity, a WelcomeActivity or a mediation event forwarder. For the
 * two activity kinds, showing the ad clears that activity's interstitialAd field. For those kinds,
 * a dismissal or a failed show moves the user on to MainActivity, or finishes the activity. For
 * kind 2, open and close events are passed to the forwarder's receiver, and any RemoteException is
 * logged rather than propagated; a failed show does nothing. Each branch casts target to the type
 * its kind expects.
 */
package app.editor;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.internal.AdsLog;
import com.google.android.gms.ads.internal.MainThread;
import com.google.android.gms.ads.internal.MediationAdEventReceiver;
import com.google.android.gms.ads.internal.MediationEventForwarder;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.ixritro.women.saree.photo.editor.MainActivity;
import com.ixritro.women.saree.photo.editor.PhotoActivity;
import com.ixritro.women.saree.photo.editor.WelcomeActivity;

public final class AdCallbackForwarder extends FullScreenContentCallback {
    public final int kind; // 0: PhotoActivity, 1: WelcomeActivity, 2: mediation listener
    /**
     * Receives the callbacks; each branch casts it to its kind's type, so a target of the wrong
     * type throws ClassCastException.
     */
    public final Object target;

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // A failed show is handled like a dismissal for kinds 0 and 1; any other kind returns
        // without acting.
        switch (kind) {
            case 0: {
                PhotoActivity activity = (PhotoActivity) target;
                // With isActive set, MainActivity is started; otherwise the PhotoActivity only
                // finishes and starts nothing.
                if (activity.isActive) {
                    Context context = activity.getApplicationContext();
                    Intent intent = new Intent(context, MainActivity.class);
                    // An existing MainActivity is brought forward and the activities above it are
                    // closed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                } else {
                    activity.finish();
                }
                return;
            }
            case 1: {
                WelcomeActivity activity = (WelcomeActivity) target;
                // MainActivity is started first and then WelcomeActivity finishes, so pressing
                // back from MainActivity does not return to it.
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            }
            default:
                return;
        }
    }

    public AdCallbackForwarder(AbstractAdViewAdapter adapter, MediationInterstitialListener target) {
        super();
        // Kind is fixed at 2, so every callback takes the default branch.
        this.kind = 2;
        this.target = target;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 0: {
                PhotoActivity activity = (PhotoActivity) target;
                // Same routing as a failed show: a CLEAR_TOP start of MainActivity when active, a
                // plain finish otherwise.
                if (activity.isActive) {
                    Context context = activity.getApplicationContext();
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                } else {
                    activity.finish();
                }
                return;
            }
            case 1: {
                WelcomeActivity activity = (WelcomeActivity) target;
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            }
            default: {
                MediationEventForwarder callback = (MediationEventForwarder) target;
                MainThread.check();
                AdsLog.debug("Adapter called onAdClosed.");
                // A RemoteException from the receiver is logged and swallowed, so the callback
                // still returns normally.
                try {
                    MediationAdEventReceiver binder = callback.receiver;
                    binder.onAdClosed();
                } catch (RemoteException e) {
                    AdsLog.warning(e);
                }
                return;
            }
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (kind) {
            case 0: {
                PhotoActivity activity = (PhotoActivity) target;
                // The activity's ad reference is dropped as soon as the ad is on screen.
                activity.interstitialAd = null;
                return;
            }
            case 1: {
                WelcomeActivity activity = (WelcomeActivity) target;
                activity.interstitialAd = null;
                return;
            }
            default: {
                MediationEventForwarder callback = (MediationEventForwarder) target;
                MainThread.check();
                AdsLog.debug("Adapter called onAdOpened.");
                try {
                    MediationAdEventReceiver binder = callback.receiver;
                    binder.onAdOpened();
                } catch (RemoteException e) {
                    AdsLog.warning(e);
                }
                return;
            }
        }
    }

    /**
     * kind comes from the caller and must be 0 with a PhotoActivity or 1 with a WelcomeActivity;
     * the callbacks cast the activity by that value.
     */
    public AdCallbackForwarder(AppCompatActivity activity, int kind) {
        super();
        this.kind = kind;
        this.target = activity;
    }
}
