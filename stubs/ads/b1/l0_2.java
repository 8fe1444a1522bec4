// Stand-in for the ad SDK (not served by any registry): the listener start-up hands the setting manager.
package b1;

public final class l0_2 {
    /** Nothing calls it back: m0_2.b() finishes start-up. */
    public l0_2(m0_2 startup) {
    }
}
