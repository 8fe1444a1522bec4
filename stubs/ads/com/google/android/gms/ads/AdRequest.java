// Stand-in for the ad SDK (not served by any registry): an ad request.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The builder the app passes is not needed: no ad is ever fetched. */
    public AdRequest(Object builder) {
    }
}
