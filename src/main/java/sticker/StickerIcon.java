/*
 * Describes a corner handle: its drawable, its corner number and the Event that gets gestures
 * starting on it. StickerView supplies the corner point in view coordinates. draw and hit use the
 * same fixed radius around that point, so the area that is drawn matches the area that can be
 * touched.
 */
package sticker;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.ixritro.stickerview.StickerView;

/**
 * A round handle drawn at one corner of the selected sticker. Gravity picks the corner: 0
 * left-top, 1 right-top, 2 left-bottom, 3 right-bottom. A touch that lands on the handle is given
 * to its iconEvent for the whole gesture.
 */
public class StickerIcon {

    /** Receives the gesture that starts on an icon. The sticker it acts on is the view's selected one. */
    public interface Event {
        void onDown(StickerView view, MotionEvent event);

        void onMove(StickerView view, MotionEvent event);

        void onUp(StickerView view, MotionEvent event);
    }

    // Half of the 30dp icon, in pixels.
    private static final float RADIUS = 15f * Resources.getSystem().getDisplayMetrics().density;

    public final int gravity;
    /**
     * May be null, and StickerView checks for that before each call.
     */
    public Event iconEvent;
    private final Drawable drawable;

    public StickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    /** Draws the icon centred on (x, y). */
    public void draw(Canvas canvas, float x, float y) {
        // With no drawable nothing is drawn, but hit still reports touches.
        if (drawable == null) {
            return;
        }
        drawable.setBounds(Math.round(x - RADIUS), Math.round(y - RADIUS),
                Math.round(x + RADIUS), Math.round(y + RADIUS));
        drawable.draw(canvas);
    }

    /** True when the touch (touchX, touchY) is within the icon's radius of its centre (x, y). */
    public boolean hit(float x, float y, float touchX, float touchY) {
        float dx = touchX - x;
        float dy = touchY - y;
        // Squared distances avoid a square root. A touch exactly on the rim counts as a hit.
        return dx * dx + dy * dy <= RADIUS * RADIUS;
    }
}
