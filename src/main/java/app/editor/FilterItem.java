/*
 * A mutable holder for one filter's ColorMatrix, null until assigned.
 */
package app.editor;

import android.graphics.ColorMatrix;

/**
 * One colour filter. AppConstant.filters holds these in thumbnail position order.
 */
public final class FilterItem {
    public ColorMatrix colorMatrix;
}
