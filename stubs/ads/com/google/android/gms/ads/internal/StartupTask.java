// Stand-in for the ad SDK (not served by any registry): the task that finishes start-up on an executor.
package com.google.android.gms.ads.internal;

public final class StartupTask implements Runnable {
    private final MobileAdsStartup startup;

    /** kind tells which executor the task was made for; it does not change what it does. */
    public StartupTask(MobileAdsStartup startup, int kind) {
        this.startup = startup;
    }

    @Override
    public void run() {
        startup.finish();
    }
}
