// Stand-in for the ad SDK (not served by any registry): the start-up flags set up from a context.
package t1;

import android.content.Context;

public final class i_2 {
    /** The flag read together with l_2.a or l_2.b. */
    public static final l_2 o = new l_2(false);

    private i_2() {
    }

    /** Sets the flags up; the stand-in's are fixed. */
    public static void a(Context context) {
    }
}
