/*
 * Mutable holder of two bitmaps, both null until assigned.
 */
package app.editor;

import android.graphics.Bitmap;

public final class BitmapPair {
    public Bitmap first;
    public Bitmap second;
}
