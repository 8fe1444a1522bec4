// Stand-in for the ad SDK (not served by any registry): the error given when an ad fails to load.
package com.google.android.gms.ads;

/**
 * Not a subclass of AdError here, unlike the SDK, where LoadAdError extends it.
 */
public final class LoadAdError {
}
