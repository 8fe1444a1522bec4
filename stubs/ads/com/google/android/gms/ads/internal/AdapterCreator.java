// Stand-in for the ad SDK (not served by any registry): what start-up hands the setting manager with setAdapterCreator().
package com.google.android.gms.ads.internal;

public final class AdapterCreator {
}
