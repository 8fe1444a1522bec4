// Stand-in for the ad SDK (not served by any registry): the main-thread check.
package n1;

public final class b_2 {
    private b_2() {
    }

    /** The real check asserts the main thread; the stand-in accepts any thread. */
    public static void a() {
    }
}
