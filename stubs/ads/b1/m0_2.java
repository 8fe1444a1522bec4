// Stand-in for the ad SDK (not served by any registry): the start-up state of the ad SDK.
package b1;

import android.content.Context;
import android.os.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app runs the start-up itself: under lock a it sets c (starting) and queues its listener in
 * b, then calls b() to finish. Listeners have no members, so telling one is taking it off b.
 */
public final class m0_2 {
    private static final m0_2 INSTANCE = new m0_2();

    public final Object a = new Object();
    public final List<Object> b = new ArrayList<>();
    /** Start-up is under way. */
    public boolean c;
    /** Start-up has finished. */
    public boolean d;
    public final Object e = new Object();
    public final SettingManager f = new SettingManager();

    private m0_2() {
    }

    public static m0_2 e() {
        return INSTANCE;
    }

    /** Prepares the setting manager f; the stand-in's is always ready. */
    public void c(Context context) throws RemoteException {
    }

    /** Finishes start-up and tells every queued listener. */
    public void b() {
        synchronized (a) {
            c = false;
            d = true;
            b.clear();
        }
    }

    /** Start-up had already finished: tells any queued listener. */
    public void d() {
        synchronized (a) {
            b.clear();
        }
    }
}
