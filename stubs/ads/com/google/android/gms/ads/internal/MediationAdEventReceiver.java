// Stand-in for the ad SDK (not served by any registry): the receiver of mediation ad events.
package com.google.android.gms.ads.internal;

import android.os.RemoteException;

public interface MediationAdEventReceiver {
    void onAdClosed() throws RemoteException;

    void onAdOpened() throws RemoteException;
}
