// Stand-in for the ad SDK (not served by any registry): a banner size in dp.
package Y0;

public final class g {
    /** Standard banner, 320 x 50 dp. */
    public static final g i = new g(320, 50);
    /** Medium rectangle, 300 x 250 dp. */
    public static final g j = new g(300, 250);
    /** Invalid or unknown size; a banner of this size takes no space. */
    public static final g l = new g(0, 0);

    final int width;
    final int height;
    /** Set by the app on adaptive sizes; the stand-in only keeps it. */
    public boolean d;

    public g(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
