// Stand-in for the ad SDK (not served by any registry): the banner view the app creates.
package Y0;

import android.content.Context;

public final class h_2 extends j_2 {
    public h_2(Context context) {
        super(context);
    }
}
