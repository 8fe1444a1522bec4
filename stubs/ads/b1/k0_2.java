// Stand-in for the ad SDK (not served by any registry): the task that finishes start-up on an executor.
package b1;

public final class k0_2 implements Runnable {
    private final m0_2 startup;

    /** kind tells which executor the task was made for; it does not change what it does. */
    public k0_2(m0_2 startup, int kind) {
        this.startup = startup;
    }

    @Override
    public void run() {
        startup.b();
    }
}
