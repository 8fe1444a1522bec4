// Stand-in for the ad SDK (not served by any registry): the interstitial load callback.
package q1;

import Y0.k_2;
import t1.N_2;

public abstract class a_2 {
    public abstract void t(k_2 error);

    public abstract void u(N_2 ad);
}
