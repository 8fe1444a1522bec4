/*
 * Handles gestures on sticker icons, chosen by kind. For kind 20, onDown records the matrix and
 * the finger's distance and angle around the sticker's centre. Each onMove then rebuilds the
 * matrix from that record, so scale and rotation do not build up over successive moves. For kind
 * 19, only onUp acts. All methods act on the view's selected sticker and redraw through
 * invalidate.
 */
package events;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.ixritro.stickerview.StickerView;

import sticker.StickerIcon;
import sticker.TextSticker;

/**
 * Icon handler by kind: 19 deletes the selected sticker when the finger lifts, 20 zooms and
 * rotates it around its centre as the icon is dragged. Other kinds do nothing.
 */
public class IconEvent implements StickerIcon.Event {

    private final int kind;
    // Zoom state captured on down: the sticker's matrix, its centre, and the finger's distance
    // and angle from that centre.
    private final Matrix startMatrix = new Matrix();
    private float centerX;
    private float centerY;
    private float startDistance;
    private float startAngle;

    public IconEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public void onDown(StickerView view, MotionEvent event) {
        TextSticker sticker = view.selected;
        if (kind != 20 || sticker == null) {
            return;
        }
        // A snapshot, so every move starts from the matrix as it was at the down.
        startMatrix.set(sticker.matrix);
        float[] center = sticker.center();
        centerX = center[0];
        centerY = center[1];
        startDistance = distance(event);
        startAngle = angle(event);
    }

    @Override
    public void onMove(StickerView view, MotionEvent event) {
        TextSticker sticker = view.selected;
        // startDistance is 0 for other kinds, or when the down landed exactly on the centre. The
        // check avoids dividing by zero.
        if (kind != 20 || sticker == null || startDistance == 0) {
            return;
        }
        // Example: a finger that started 100 pixels from the centre and is now 150 away gives
        // scale 1.5.
        float scale = distance(event) / startDistance;
        sticker.matrix.set(startMatrix);
        sticker.matrix.postScale(scale, scale, centerX, centerY);
        // Screen y grows downward, so a change from 0 to 90 degrees turns the sticker clockwise. A
        // jump across 180 degrees, such as from 170 to -170, gives -340, which is the same turn as
        // 20.
        sticker.matrix.postRotate(angle(event) - startAngle, centerX, centerY);
        view.invalidate();
    }

    @Override
    public void onUp(StickerView view, MotionEvent event) {
        TextSticker sticker = view.selected;
        if (kind == 19 && sticker != null) {
            view.stickers.remove(sticker);
            // selected is cleared too, so no frame or icons are drawn for the removed sticker.
            view.selected = null;
            view.invalidate();
        }
    }

    private float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX() - centerX, event.getY() - centerY);
    }

    private float angle(MotionEvent event) {
        // The result is in degrees because postRotate takes degrees.
        return (float) Math.toDegrees(Math.atan2(event.getY() - centerY, event.getX() - centerX));
    }
}
