// Stand-in for the ad SDK (not served by any registry): a banner size in dp.
package com.google.android.gms.ads;

public final class AdSize {
    /** Standard banner, 320 x 50 dp. */
    public static final AdSize BANNER = new AdSize(320, 50);
    /** Medium rectangle, 300 x 250 dp. */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    /** Invalid or unknown size; a banner of this size takes no space. */
    public static final AdSize INVALID = new AdSize(0, 0);

    final int width;
    final int height;
    /** Set by the app on adaptive sizes; the stand-in only keeps it. */
    public boolean adaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
