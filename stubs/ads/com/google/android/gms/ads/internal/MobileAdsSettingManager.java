// Stand-in for the ad SDK (not served by any registry): the setting manager start-up talks to.
package com.google.android.gms.ads.internal;

import android.os.RemoteException;

/** The type of MobileAdsStartup.settingManager; both calls are accepted and have no effect. */
public final class MobileAdsSettingManager {
    public void setStartupListener(StartupListener listener) throws RemoteException {
    }

    public void setAdapterCreator(AdapterCreator adapterCreator) throws RemoteException {
    }
}
