/*
 * Maps touches on an ImageView to a static Matrix. One finger translates it, and a second finger
 * more than 10 pixels away switches to scaling about the fingers' midpoint and rotating about the
 * view's centre. A gesture snapshots currentMatrix into savedMatrix when it starts, and every move
 * recomputes currentMatrix from that snapshot. After each event the result goes to the touched
 * view and to the stored callback's applyMatrix. These statics belong to this class alone, so all
 * PhotoFrameTouchListener instances share one transform, separate from CropTouchListener's.
 */
package app.editor;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ixritro.women.saree.photo.editor.PhotoFrameActivity;

import kotlin.jvm.internal.Intrinsics;
import callback.Callback;

public final class PhotoFrameTouchListener implements View.OnTouchListener {
    /**
     * Static, so it survives across listener instances, and each new ACTION_DOWN continues from
     * it.
     */
    public static Matrix currentMatrix = new Matrix();
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;
    /**
     * Base for the current gesture, rewritten on ACTION_DOWN and when a zoom starts.
     */
    public static Matrix savedMatrix = new Matrix();
    /**
     * Stays null until an up, pointer-down or pointer-up event assigns a fresh four-float array.
     */
    public float[] lastEvent;
    public final Callback navigator;
    public final PointF startPoint = new PointF();
    /**
     * Reference spacing for zoom, where scale is the current spacing divided by oldDist; for
     * example, 60 pixels then 90 pixels gives 1.5.
     */
    public float oldDist = 1.0f;
    /**
     * Scale pivot, fixed at the zoom start.
     */
    public final PointF midPoint = new PointF();
    /**
     * 0 when idle, otherwise MODE_DRAG or MODE_ZOOM; moves are ignored while it is 0.
     */
    public int mode = 0;
    /**
     * Reference angle; the rotation applied on a move is the current angle minus this.
     */
    public float startAngle;

    /**
     * Stores only the callback, after Intrinsics rejects a null one.
     */
    public PhotoFrameTouchListener(PhotoFrameActivity photoFrameActivity, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "navigateToNextScreen");
        this.navigator = callback;
    }

    // Walks the event's action name and pointers; the values are not used.
    public static void logEvent(MotionEvent motionEvent) {
        try {
            String[] actionNames = {"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};
            String actionName = actionNames[motionEvent.getAction() & MotionEvent.ACTION_MASK];
            int pointerCount = motionEvent.getPointerCount();
            for (int i = 0; i < pointerCount; i++) {
                int pointerId = motionEvent.getPointerId(i);
                float x = motionEvent.getX(i);
                float y = motionEvent.getY(i);
                motionEvent.getPointerCount();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns lastEvent, throwing UninitializedPropertyAccessException while it is null, so throw
     * null is never reached.
     */
    public final float[] getLastEvent() {
        float[] lastEvent = this.lastEvent;
        if (lastEvent != null) {
            return lastEvent;
        }
        Intrinsics.throwUninitializedPropertyAccessException("lastEvent");
        throw null;
    }

    // One finger drags the image, two fingers zoom and rotate it.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        try {
            // A view that is not an ImageView fails this cast; the outer catch swallows the error,
            // and the event still counts as consumed.
            ImageView imageView = (ImageView) view;
            logEvent(motionEvent);
            // The mask removes the pointer index, so the second-finger down reads as
            // ACTION_POINTER_DOWN and its up as ACTION_POINTER_UP.
            int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
            PointF startPoint = this.startPoint;
            int dragMode = MODE_DRAG;
            if (action != MotionEvent.ACTION_DOWN) {
                if (action == MotionEvent.ACTION_UP) {
                    try {
                        // Ends the gesture: moves are ignored until another ACTION_DOWN.
                        this.lastEvent = new float[4];
                        this.mode = 0;
                    } catch (Exception e) {
                        return true;
                    }
                } else {
                    PointF midPoint = this.midPoint;
                    int zoomMode = MODE_ZOOM;
                    try {
                        if (action == MotionEvent.ACTION_MOVE) {
                            int currentMode = this.mode;
                            if (currentMode == dragMode) {
                                // Total movement since ACTION_DOWN: a finger going from (200, 50)
                                // to (180, 90) offsets the image by (-20, 40).
                                currentMatrix.set(savedMatrix);
                                currentMatrix.postTranslate(motionEvent.getX() - startPoint.x, motionEvent.getY() - startPoint.y);
                            } else if (currentMode == zoomMode) {
                                float spacing = spacing(motionEvent);
                                currentMatrix.set(savedMatrix);
                                // A spacing of 10 pixels or less skips the scale and leaves
                                // savedMatrix's scale in place.
                                if (spacing > 10.0f) {
                                    float scale = spacing / this.oldDist;
                                    currentMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                                }
                                getLastEvent();
                                // Rotation is applied even when the scale was skipped, pivoting at
                                // half the measured width and height. Integer division makes a
                                // 1081-pixel width pivot at 540.
                                currentMatrix.postRotate((float) Math.toDegrees(Math.atan2((double) (motionEvent.getY(0) - motionEvent.getY(1)), (double) (motionEvent.getX(0) - motionEvent.getX(1)))) - this.startAngle, (float) (imageView.getMeasuredWidth() / 2), (float) (imageView.getMeasuredHeight() / 2));
                            }
                        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
                            float spacing = spacing(motionEvent);
                            this.oldDist = spacing;
                            // Zoom begins only when the fingers are more than 10 pixels apart.
                            // Nearer fingers leave the mode untouched, while oldDist, lastEvent
                            // and startAngle are still updated.
                            if (spacing > 10.0f) {
                                // Re-basing keeps any drag done so far as the starting point of
                                // the zoom.
                                savedMatrix.set(currentMatrix);
                                midPoint.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
                                this.mode = zoomMode;
                            }
                            this.lastEvent = new float[4];
                            getLastEvent()[0] = motionEvent.getX(0);
                            getLastEvent()[1] = motionEvent.getX(1);
                            getLastEvent()[2] = motionEvent.getY(0);
                            getLastEvent()[3] = motionEvent.getY(1);
                            // Example: pointer 0 at (0, 0) and pointer 1 at (100, 100) give
                            // atan2(-100, -100), which is -135 degrees.
                            this.startAngle = (float) Math.toDegrees(Math.atan2((double) (motionEvent.getY(0) - motionEvent.getY(1)), (double) (motionEvent.getX(0) - motionEvent.getX(1))));
                        } else if (action == MotionEvent.ACTION_POINTER_UP) {
                            this.lastEvent = new float[4];
                            // Raising one of two fingers ends the gesture rather than returning to
                            // drag.
                            this.mode = 0;
                        }
                    } catch (Exception e) {
                        return true;
                    }
                }
            } else {
                try {
                    // Starting from the current matrix keeps the results of earlier gestures.
                    savedMatrix.set(currentMatrix);
                    startPoint.set(motionEvent.getX(), motionEvent.getY());
                    this.mode = dragMode;
                } catch (Exception e) {
                    return true;
                }
            }
            // Runs after every handled action, including cancel and any action with no branch
            // above, unless an inner catch returned.
            imageView.setImageMatrix(currentMatrix);
            // This method passes the static matrix itself, not a copy of it.
            this.navigator.applyMatrix(currentMatrix);
        } catch (Exception e) {
        }
        // Every return is true, so the gesture's later events keep arriving at this listener.
        return true;
    }

    /**
     * Distance between the first two pointers; for example, (10, 10) and (40, 50) give 50. Called
     * with one pointer it throws, and onTouch's catches absorb that.
     */
    public static float spacing(MotionEvent motionEvent) {
        float dx = motionEvent.getX(0) - motionEvent.getX(1);
        float dy = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((double) ((dy * dy) + (dx * dx)));
    }
}
