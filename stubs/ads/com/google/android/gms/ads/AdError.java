// Stand-in for the ad SDK (not served by any registry): the error given when an ad fails to show.
package com.google.android.gms.ads;

/**
 * Carries no code, message or domain here, unlike the SDK's AdError, which exposes all three.
 */
public final class AdError {
}
