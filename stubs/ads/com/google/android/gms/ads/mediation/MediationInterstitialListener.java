// Stand-in for the ad SDK (not served by any registry): a mediation adapter's interstitial listener.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialListener {
}
