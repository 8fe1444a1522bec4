// Stand-in for the ad SDK (not served by any registry): a start-up helper bound to a context.
package b1;

import android.content.Context;

public final class j0_2 {
    /** Has no effect. */
    public j0_2(Context context) {
    }
}
