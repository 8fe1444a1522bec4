// Stand-in for the ad SDK (not served by any registry): the mediation interstitial listener.
package D0;

import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import t1.S_2;

public final class c implements MediationInterstitialListener {
    /** Where the listener forwards the adapter's events: an S_2. */
    public final Object d;

    public c(S_2 d) {
        this.d = d;
    }
}
