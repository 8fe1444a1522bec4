// Stand-in for the ad SDK (not served by any registry): holder of the flag reader.
package com.google.android.gms.ads.internal;

public final class FlagRegistry {
    public static final FlagRegistry INSTANCE = new FlagRegistry();

    public final FlagReader reader = new FlagReader();

    private FlagRegistry() {
    }
}
