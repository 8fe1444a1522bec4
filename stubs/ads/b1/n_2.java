// Stand-in for the ad SDK (not served by any registry): holder of the flag reader.
package b1;

public final class n_2 {
    public static final n_2 d = new n_2();

    public final FlagReader c = new FlagReader();

    private n_2() {
    }
}
