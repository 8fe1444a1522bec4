// Stand-in for the ad SDK (not served by any registry): a start-up helper bound to a context.
package com.google.android.gms.ads.internal;

import android.content.Context;

public final class StartupHelper {
    /** Has no effect. */
    public StartupHelper(Context context) {
    }
}
