package app.editor;

import android.graphics.ColorMatrix;

/**
 * One colour filter. PhotoStore.filters holds these in thumbnail position order.
 */
public final class FilterHolder {
    public ColorMatrix matrix;
}
