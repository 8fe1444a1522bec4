/*
 * Keeps an ordered list of TextStickers and draws them over the FrameLayout's children. It routes
 * touches either to a StickerIcon's Event or to a one-finger drag of the selected sticker. Later
 * stickers in the list draw on top and win hit tests. Icons are placed through corners(), which
 * maps a sticker's bounds through its matrix, so icons are drawn and hit-tested at the same
 * points. Handlers such as IconEvent and IconAction change stickers, selected and the matrices
 * directly, then call invalidate.
 */
package com.ixritro.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import sticker.StickerIcon;
import sticker.TextSticker;

/**
 * A layer of text stickers drawn over the children. The selected sticker gets a frame and the
 * corner icons; one finger drags it, and a touch on an icon is handled by that icon's event.
 * locked ignores touches, constrained keeps a dragged sticker's centre inside the view, and
 * handling or handlingSave hide the frame and icons (the saved picture shows only the text).
 */
public class StickerView extends FrameLayout {

    public boolean constrained;
    public boolean locked;
    public boolean handling;
    public boolean handlingSave;
    /**
     * List order is draw order. The list is public, and IconEvent removes stickers from it.
     */
    public final List<TextSticker> stickers = new ArrayList<>();
    /**
     * May refer to a sticker that is no longer in stickers, which is why showsFrame checks
     * membership.
     */
    public TextSticker selected;

    /**
     * Held as a copy made in setIcons, so later changes to the caller's list have no effect.
     */
    private List<StickerIcon> icons = new ArrayList<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // The gesture in progress: the icon that got the down, or a drag of the selected sticker.
    private StickerIcon activeIcon;
    private boolean dragging;
    /**
     * The last handled event's position, saved on every action including down. The first move's
     * delta is therefore measured from the down point.
     */
    private float lastX;
    private float lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        // A 2dp stroke, for example 6 pixels at density 3.
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons = new ArrayList<>(icons);
        invalidate();
    }

    /** Adds the sticker centred in the view and selects it. */
    public void addSticker(TextSticker sticker) {
        // setTranslate replaces any earlier placement. Example: a 1080-pixel-wide view and bounds
        // 900 wide put 540 minus 450, or 90 pixels, of horizontal shift. Before layout, width and
        // height are 0, so the bounds' centre lands on the view's top-left corner.
        sticker.matrix.setTranslate(getWidth() / 2f - sticker.bounds.exactCenterX(),
                getHeight() / 2f - sticker.bounds.exactCenterY());
        stickers.add(sticker);
        select(sticker);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the stickers cover them.
        super.dispatchDraw(canvas);
        for (TextSticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (!showsFrame()) {
            return;
        }
        float[] corners = corners(selected);
        Path frame = new Path();
        // The path goes left-top, right-top, right-bottom, left-bottom, which keeps the outline
        // from crossing itself.
        frame.moveTo(corners[0], corners[1]);
        frame.lineTo(corners[2], corners[3]);
        frame.lineTo(corners[6], corners[7]);
        frame.lineTo(corners[4], corners[5]);
        frame.close();
        canvas.drawPath(frame, framePaint);
        for (StickerIcon icon : icons) {
            int i = cornerIndex(icon);
            icon.draw(canvas, corners[i], corners[i + 1]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go to the parent instead.
        if (locked) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // iconAt finds an icon only while the frame is shown. An icon wins over a sticker
                // under the same point.
                activeIcon = iconAt(x, y);
                if (activeIcon != null) {
                    if (activeIcon.iconEvent != null) {
                        activeIcon.iconEvent.onDown(this, event);
                    }
                } else {
                    // Returning false on a down means no later event of this gesture reaches this
                    // view.
                    TextSticker hit = stickerAt(x, y);
                    if (hit == null) {
                        // Not ours: the parent gets the tap.
                        return false;
                    }
                    // select also clears handling and handlingSave, so the frame shows again for
                    // the picked sticker.
                    select(hit);
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (activeIcon != null) {
                    if (activeIcon.iconEvent != null) {
                        activeIcon.iconEvent.onMove(this, event);
                    }
                } else if (dragging && selected != null && event.getPointerCount() == 1) {
                    drag(x - lastX, y - lastY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (activeIcon != null && activeIcon.iconEvent != null) {
                    activeIcon.iconEvent.onUp(this, event);
                }
                // Cleared after onUp, so the next gesture starts with no icon.
                activeIcon = null;
                dragging = false;
                break;
            // Cancel skips onUp, so an icon that acts only on up does nothing when the gesture is
            // cancelled.
            case MotionEvent.ACTION_CANCEL:
                activeIcon = null;
                dragging = false;
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private void select(TextSticker sticker) {
        selected = sticker;
        handling = false;
        handlingSave = false;
        invalidate();
    }

    private boolean showsFrame() {
        return selected != null && stickers.contains(selected) && !handling && !handlingSave;
    }

    private void drag(float dx, float dy) {
        selected.matrix.postTranslate(dx, dy);
        if (constrained) {
            float[] center = selected.center();
            // Example: with width 1080 and a centre x of 1200, cx becomes 1080, and the second
            // translate moves the sticker back by 120.
            float cx = Math.max(0, Math.min(getWidth(), center[0]));
            float cy = Math.max(0, Math.min(getHeight(), center[1]));
            selected.matrix.postTranslate(cx - center[0], cy - center[1]);
        }
        invalidate();
    }

    private StickerIcon iconAt(float x, float y) {
        if (!showsFrame()) {
            return null;
        }
        float[] corners = corners(selected);
        for (StickerIcon icon : icons) {
            int i = cornerIndex(icon);
            // Icons are tested in list order, so where two overlap, the earlier one wins.
            if (icon.hit(corners[i], corners[i + 1], x, y)) {
                return icon;
            }
        }
        return null;
    }

    // The topmost sticker under the point, or null.
    private TextSticker stickerAt(float x, float y) {
        // The search runs from the end because the last sticker in the list is drawn on top.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    // Left-top, right-top, left-bottom, right-bottom of the bounds, in view coordinates. A
    // mirrored matrix is mirrored back first, so flipping does not swap the icons' corners.
    private static float[] corners(TextSticker sticker) {
        // Works on a copy, so the sticker's own matrix is left unchanged.
        Matrix placement = new Matrix(sticker.matrix);
        float[] values = new float[9];
        placement.getValues(values);
        // A negative determinant of the 2x2 part means the matrix mirrors. Example: after one
        // flip, scale x is -1 and scale y is 1, so the determinant is -1 and the flip is undone
        // here. Rotation and uniform scaling keep it positive.
        if (values[Matrix.MSCALE_X] * values[Matrix.MSCALE_Y] - values[Matrix.MSKEW_X] * values[Matrix.MSKEW_Y] < 0) {
            placement.preScale(-1, 1, sticker.bounds.exactCenterX(), sticker.bounds.exactCenterY());
        }
        float[] points = {
                sticker.bounds.left, sticker.bounds.top,
                sticker.bounds.right, sticker.bounds.top,
                sticker.bounds.left, sticker.bounds.bottom,
                sticker.bounds.right, sticker.bounds.bottom};
        placement.mapPoints(points);
        return points;
    }

    // Index of the icon's corner x in corners(); y follows it.
    private static int cornerIndex(StickerIcon icon) {
        // gravity is clamped to 0 to 3. Example: 5 gives 3 and index 6, while -1 gives index 0.
        return Math.max(0, Math.min(3, icon.gravity)) * 2;
    }
}
