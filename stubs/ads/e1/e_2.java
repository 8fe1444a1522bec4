// Stand-in for the ad SDK (not served by any registry): holder of the shared ad client.
package e1;

import t1.E0_2;

public final class e_2 {
    public static final E0_2 a = new E0_2();

    private e_2() {
    }
}
