// Stand-in for the ad SDK (not served by any registry): the setting manager start-up talks to.
package b1;

import android.os.RemoteException;
import t1.O_2;

/** The type of m0_2.f; both calls are accepted and have no effect. */
public final class SettingManager {
    public void E(l0_2 listener) throws RemoteException {
    }

    public void f(O_2 adapterCreator) throws RemoteException {
    }
}
