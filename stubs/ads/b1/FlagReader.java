// Stand-in for the ad SDK (not served by any registry): reads a start-up flag (the type of n_2.c).
package b1;

import t1.l_2;

public final class FlagReader {
    public Object a(l_2 flag) {
        return flag.f();
    }
}
