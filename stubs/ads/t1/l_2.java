// Stand-in for the ad SDK (not served by any registry): a start-up flag.
package t1;

/** All flags are off, so the app finishes start-up on the calling thread. */
public final class l_2 {
    /** Finish start-up on a background thread. */
    public static final l_2 a = new l_2(false);
    /** Finish start-up on the main thread. */
    public static final l_2 b = new l_2(false);

    private final boolean value;

    l_2(boolean value) {
        this.value = value;
    }

    public Object f() {
        return value;
    }
}
