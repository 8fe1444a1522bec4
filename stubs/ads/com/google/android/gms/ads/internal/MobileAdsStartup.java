// Stand-in for the ad SDK (not served by any registry): the start-up state of the ad SDK.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.os.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app runs the start-up itself: under lock it sets initializing and queues its listener in
 * listeners, then calls finish(). Listeners have no members, so telling one is taking it off the
 * list.
 */
public final class MobileAdsStartup {
    private static final MobileAdsStartup INSTANCE = new MobileAdsStartup();

    public final Object lock = new Object();
    public final List<Object> listeners = new ArrayList<>();
    /** Start-up is under way. */
    public boolean initializing;
    /** Start-up has finished. */
    public boolean initialized;
    public final Object settingManagerLock = new Object();
    public final MobileAdsSettingManager settingManager = new MobileAdsSettingManager();

    private MobileAdsStartup() {
    }

    public static MobileAdsStartup getInstance() {
        return INSTANCE;
    }

    /** Prepares the setting manager; the stand-in's is always ready. */
    public void prepareSettingManager(Context context) throws RemoteException {
    }

    /** Finishes start-up and tells every queued listener. */
    public void finish() {
        synchronized (lock) {
            initializing = false;
            initialized = true;
            listeners.clear();
        }
    }

    /** Start-up had already finished: tells any queued listener. */
    public void notifyListeners() {
        synchronized (lock) {
            listeners.clear();
        }
    }
}
