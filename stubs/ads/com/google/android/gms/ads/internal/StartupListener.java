// Stand-in for the ad SDK (not served by any registry): the listener start-up hands the setting manager.
package com.google.android.gms.ads.internal;

public final class StartupListener {
    /** Nothing calls it back: MobileAdsStartup.finish() finishes start-up. */
    public StartupListener(MobileAdsStartup startup) {
    }
}
