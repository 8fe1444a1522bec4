/*
 * Turns touch gestures on an ImageView into a shared Matrix. A single finger translates it, and a
 * second finger switches to scaling about the two fingers' midpoint plus rotating about the view's
 * centre. Each gesture snapshots savedMatrix when it starts, and every move rebuilds currentMatrix
 * from that snapshot, so offsets and angles are totals since the start rather than per-event
 * steps. After each handled event the matrix is set on the touched view and, through the
 * callback's activity, on that CropActivity's photo view. Both matrices are static, so every
 * instance of this listener shares one transform.
 */
package app.editor;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ixritro.women.saree.photo.editor.CropActivity;

import kotlin.jvm.internal.Intrinsics;
import callback.Callback;

public final class CropTouchListener implements View.OnTouchListener {
    /**
     * Transform shown on screen. Being static, it outlives any one listener, and each new gesture
     * continues from where the last one left off.
     */
    public static Matrix currentMatrix = new Matrix();
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;
    /**
     * Snapshot of currentMatrix taken when a gesture starts or a zoom begins. Every move rebuilds
     * currentMatrix from it plus the total offset, scale or angle so far.
     */
    public static Matrix savedMatrix = new Matrix();
    /**
     * Null until the first up, pointer-down or pointer-up event stores a new four-slot array; read
     * through getLastEvent.
     */
    public float[] lastEvent;
    public final Callback navigator;
    /**
     * Finger position at ACTION_DOWN; drag offsets are measured from it.
     */
    public final PointF startPoint = new PointF();
    /**
     * Finger spacing at the last ACTION_POINTER_DOWN; zoom scale is the current spacing divided by
     * this value.
     */
    public float oldDist = 1.0f;
    /**
     * Centre between the two fingers at the zoom start, used as the scale pivot.
     */
    public final PointF midPoint = new PointF();
    /**
     * 0 for idle, MODE_DRAG or MODE_ZOOM; while it is 0, move events leave the matrix unchanged.
     */
    public int mode = 0;
    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, taken at the second finger's down.
     */
    public float startAngle;

    /**
     * Only the callback is kept; Intrinsics rejects a null callback with an exception.
     */
    public CropTouchListener(CropActivity cropActivity, Callback callback) {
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
     * Returns lastEvent, or throws UninitializedPropertyAccessException while it is still null, so
     * the throw null after that call is never reached.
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
            // The cast expects the listener to sit on an ImageView; any other view lands in the
            // outer catch, and the event is still consumed.
            ImageView imageView = (ImageView) view;
            logEvent(motionEvent);
            // Masking drops the pointer index bits, so a second finger's down reads as
            // ACTION_POINTER_DOWN and its up as ACTION_POINTER_UP.
            int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
            PointF startPoint = this.startPoint;
            int dragMode = MODE_DRAG;
            if (action != MotionEvent.ACTION_DOWN) {
                if (action == MotionEvent.ACTION_UP) {
                    try {
                        // Lifting the last finger ends the gesture; later moves do nothing until
                        // the next ACTION_DOWN.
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
                                // Rebuilding from savedMatrix applies the total offset since the
                                // down. For example, a finger moving from (100, 100) to (130, 80)
                                // shifts the image by (30, -20).
                                currentMatrix.set(savedMatrix);
                                currentMatrix.postTranslate(motionEvent.getX() - startPoint.x, motionEvent.getY() - startPoint.y);
                            } else if (currentMode == zoomMode) {
                                float spacing = spacing(motionEvent);
                                currentMatrix.set(savedMatrix);
                                // At 10 pixels or less no scale is applied, so the image keeps
                                // savedMatrix's scale.
                                if (spacing > 10.0f) {
                                    // Example: fingers 50 pixels apart at the second down and 100
                                    // apart now give a scale of 2.
                                    float scale = spacing / this.oldDist;
                                    currentMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                                }
                                getLastEvent();
                                // Rotation runs even when the scale was skipped, and it pivots on
                                // the view's centre rather than the finger midpoint. For example,
                                // a startAngle of 0 and a current angle of 45 degrees turn the
                                // image 45 degrees.
                                currentMatrix.postRotate((float) Math.toDegrees(Math.atan2((double) (motionEvent.getY(0) - motionEvent.getY(1)), (double) (motionEvent.getX(0) - motionEvent.getX(1)))) - this.startAngle, (float) (imageView.getMeasuredWidth() / 2), (float) (imageView.getMeasuredHeight() / 2));
                            }
                        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
                            // Only pointers 0 and 1 are measured, so with a third finger down the
                            // first two still decide the zoom.
                            float spacing = spacing(motionEvent);
                            this.oldDist = spacing;
                            // Zoom starts only when the fingers are more than 10 pixels apart.
                            // Otherwise the mode stays as it was, usually MODE_DRAG, but lastEvent
                            // and startAngle below are still taken.
                            if (spacing > 10.0f) {
                                // Re-basing here makes the zoom start from the drag result rather
                                // than from the pre-drag matrix.
                                savedMatrix.set(currentMatrix);
                                midPoint.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
                                this.mode = zoomMode;
                            }
                            this.lastEvent = new float[4];
                            getLastEvent()[0] = motionEvent.getX(0);
                            getLastEvent()[1] = motionEvent.getX(1);
                            getLastEvent()[2] = motionEvent.getY(0);
                            getLastEvent()[3] = motionEvent.getY(1);
                            // Example: pointer 0 at (100, 100) and pointer 1 at (0, 100) give
                            // atan2(0, 100), which is 0 degrees.
                            this.startAngle = (float) Math.toDegrees(Math.atan2((double) (motionEvent.getY(0) - motionEvent.getY(1)), (double) (motionEvent.getX(0) - motionEvent.getX(1))));
                        } else if (action == MotionEvent.ACTION_POINTER_UP) {
                            this.lastEvent = new float[4];
                            // Lifting one of two fingers stops the gesture instead of falling back
                            // to drag; the remaining finger moves nothing until a new ACTION_DOWN.
                            this.mode = 0;
                        }
                    } catch (Exception e) {
                        return true;
                    }
                }
            } else {
                try {
                    // Saving here lets a new gesture continue from the current transform instead
                    // of resetting it.
                    savedMatrix.set(currentMatrix);
                    startPoint.set(motionEvent.getX(), motionEvent.getY());
                    this.mode = dragMode;
                } catch (Exception e) {
                    return true;
                }
            }
            // Reached for every action, including cancel and any action with no branch above,
            // unless an inner catch returned early.
            imageView.setImageMatrix(currentMatrix);
            Callback callback = this.navigator;
            // getClass() serves as a null check on the callback before its activity field is read.
            callback.getClass();
            Matrix matrix = currentMatrix;
            Intrinsics.checkNotNullParameter(matrix, "m");
            // callback.activity must be a CropActivity, whose photo view gets the same matrix; an
            // unset photo field throws into the outer catch.
            ImageView photoView = ((CropActivity) callback.activity).photo;
            if (photoView != null) {
                photoView.setImageMatrix(matrix);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("photo");
                throw null;
            }
        } catch (Exception e) {
        }
        // Every return is true, so the view keeps receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    /**
     * Distance between pointers 0 and 1; for example, (0, 0) and (30, 40) give 50. With only one
     * pointer, getX(1) throws, and onTouch's catches absorb that.
     */
    public static float spacing(MotionEvent motionEvent) {
        float dx = motionEvent.getX(0) - motionEvent.getX(1);
        float dy = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((double) ((dy * dy) + (dx * dx)));
    }
}
