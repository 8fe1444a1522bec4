// Stand-in for the ad SDK (not served by any registry): the mediation interstitial listener.
package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class MediationEventForwarder implements MediationInterstitialListener {
    /** Where the listener forwards the adapter's events. */
    public final MediationAdEventReceiver receiver;

    public MediationEventForwarder(MediationAdEventReceiver receiver) {
        this.receiver = receiver;
    }
}
