// Stand-in for the ad SDK (not served by any registry): reads a start-up flag (the type of FlagRegistry.reader).
package com.google.android.gms.ads.internal;

public final class FlagReader {
    public Object read(StartupFlag flag) {
        return flag.value();
    }
}
