// Stand-in for the ad SDK (not served by any registry): the executors start-up work can run on.
package com.google.android.gms.ads.internal;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class AdExecutors {
    /** Runs each task on a new background thread. */
    public static final Executor BACKGROUND = task -> new Thread(task, "ads-background").start();
    /** Runs each task on the main thread. */
    public static final Executor MAIN = task -> new Handler(Looper.getMainLooper()).post(task);

    private AdExecutors() {
    }
}
