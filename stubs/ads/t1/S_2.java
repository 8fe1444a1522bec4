// Stand-in for the ad SDK (not served by any registry): the receiver of mediation ad events.
package t1;

import android.os.RemoteException;

public interface S_2 {
    /** The ad was closed. */
    void b() throws RemoteException;

    /** The ad was opened. */
    void w() throws RemoteException;
}
