// Stand-in for the ad SDK (not served by any registry): events of a full-screen ad.
package com.google.android.gms.ads;

/**
 * Has only three of the events; the SDK's callback also has onAdClicked and onAdImpression.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
