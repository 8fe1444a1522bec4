/*
 * Handles a mirror icon. Only onUp acts, and only for kind 19, so a gesture that ends in a cancel
 * never mirrors.
 */
package handlers;

import android.view.MotionEvent;

import com.ixritro.stickerview.StickerView;

import sticker.StickerIcon;
import sticker.TextSticker;

/**
 * Icon handler by kind: 19 mirrors the selected sticker left to right, about its own centre line,
 * when the finger lifts. Other kinds do nothing.
 */
public class IconAction implements StickerIcon.Event {

    private final int kind;

    public IconAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onUp(StickerView view, MotionEvent event) {
        TextSticker sticker = view.selected;
        if (kind == 19 && sticker != null) {
            // preScale applies the flip in the sticker's own coordinates, before rotation and
            // scale, so it mirrors along the text even when the sticker is rotated. A second flip
            // undoes the first.
            sticker.matrix.preScale(-1, 1, sticker.bounds.exactCenterX(), sticker.bounds.exactCenterY());
            view.invalidate();
        }
    }
}
