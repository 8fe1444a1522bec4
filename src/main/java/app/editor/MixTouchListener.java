/*
 * Turns one-finger and two-finger touches on an ImageView into a translate, scale and rotate
 * matrix, and pushes it to both the view and the navigator holder. mode drives the gesture:
 * ACTION_DOWN saves the current matrix and enters drag, and ACTION_POINTER_DOWN saves it again
 * along with the finger distance, midpoint and angle, then enters zoom. Every ACTION_MOVE rebuilds
 * the matrix from that saved copy, so changes are measured from the gesture start rather than
 * piled up per event. Both matrices are static, so every instance edits the same transform.
 */
package app.editor;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ixritro.women.saree.photo.editor.PhotoMixActivity;

public final class MixTouchListener implements View.OnTouchListener {
    public final MixPickCallbackHolder navigator;

    /**
     * 0 means idle: MOVE events change nothing until a new DOWN or POINTER_DOWN sets drag or zoom.
     */
    public int mode;
    public final static int MODE_DRAG = 1;
    public final static int MODE_ZOOM = 2;

    public final PointF startPoint = new PointF();
    public final PointF midPoint = new PointF();
    public float oldDist = 1f;

    /**
     * Static, so the transform outlives any one listener and is shared by all instances;
     * savedMatrix is the snapshot each MOVE starts from.
     */
    public static Matrix savedMatrix = new Matrix();
    public static Matrix imageMatrix = new Matrix();

    /** Rotate */
    public float[] lastEvent;
    /**
     * Angle in degrees of the line from finger 1 to finger 0, taken at POINTER_DOWN; MOVE
     * subtracts it to get the turn so far.
     */
    public float startRotation;

    public MixTouchListener(PhotoMixActivity touchInterface,
                            MixPickCallbackHolder navigateToNextScreen) {
        mode = 0;
        navigator = navigateToNextScreen;
    }

    /**
     * Masks off the pointer index bits to name the action, then walks the pointers; an action code
     * of 10 or more indexes past the array, and that exception is silently dropped.
     */
    public static void logEvent(MotionEvent event) {
        try {
            String[] actions = new String[]{"DOWN", "UP", "MOVE", "CANCEL",
                    "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};
            String actionName = actions[event.getAction() & MotionEvent.ACTION_MASK];
            // Reads each pointer's data; nothing is written out
            int pointerCount = event.getPointerCount();
            for (int i = 0; i < pointerCount; i++) {
                event.getPointerId(i);
                event.getX(i);
                event.getY(i);
                event.getPointerCount();
            }
        } catch (Exception exception) {
        }
    }

    /** Determine the space between the first two fingers */
    public static float spacing(MotionEvent event) {
        // Needs at least two pointers; fingers at (0, 0) and (30, 40) give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public final float[] getLastEvent() {
        return this.lastEvent;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        try {
            final ImageView view = (ImageView) v;
            logEvent(event);
            // ACTION_MASK strips the pointer index, so POINTER_DOWN and POINTER_UP match whichever
            // finger changed.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    MixTouchListener.savedMatrix.set(MixTouchListener.imageMatrix);
                    this.startPoint.set(event.getX(), event.getY());
                    this.mode = MODE_DRAG;
                    break;
                }

                case MotionEvent.ACTION_UP:
                // Lifting any finger, not just the last one, resets mode to idle, so a remaining
                // finger no longer drags; lastEvent is cleared to zeros.
                case MotionEvent.ACTION_POINTER_UP: {
                    this.lastEvent = new float[4];
                    this.mode = 0;
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    if (this.mode == MODE_DRAG) {
                        // Starting from the saved copy makes the offset the total since DOWN: a
                        // finger moved from (100, 100) to (130, 90) shifts the image by (30, -10).
                        MixTouchListener.imageMatrix.set(MixTouchListener.savedMatrix);
                        MixTouchListener.imageMatrix.postTranslate(
                                event.getX() - this.startPoint.x,
                                event.getY() - this.startPoint.y);
                    } else if (this.mode == MODE_ZOOM) {
                        float newDist = spacing(event);
                        MixTouchListener.imageMatrix.set(MixTouchListener.savedMatrix);
                        // At 10 pixels apart or less the scale step is skipped; zoom only starts
                        // above 10, so oldDist is never that small here. With oldDist 100 and
                        // newDist 150 the image grows 1.5 times about the midpoint.
                        if (newDist > 10.0F) {
                            float scale = newDist / this.oldDist;
                            MixTouchListener.imageMatrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                        }
                        // Rotate around the view centre by the angle turned since the second finger went down
                        double deltaX = event.getX(0) - event.getX(1);
                        float rotation = (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), deltaX))
                                - this.startRotation;
                        // Width and height are halved in integer arithmetic, so a view 301 pixels
                        // wide rotates about x = 150.
                        MixTouchListener.imageMatrix.postRotate(rotation, view.getMeasuredWidth() / 2,
                                view.getMeasuredHeight() / 2);
                    }
                    break;
                }

                case MotionEvent.ACTION_POINTER_DOWN: {
                    float distance = spacing(event);
                    // oldDist is updated even when the fingers are too close to start zooming; the
                    // mode then stays as it was.
                    this.oldDist = spacing(event);
                    if (distance > 10.0F) {
                        MixTouchListener.savedMatrix.set(MixTouchListener.imageMatrix);
                        float half = (float) 2;
                        this.midPoint.set((event.getX(0) + event.getX(1)) / half, (event.getY(0) + event.getY(1)) / half);
                        this.mode = MODE_ZOOM;
                    }

                    // lastEvent holds x0, x1, y0 and y1 in that order.
                    this.lastEvent = new float[4];
                    float[] points = this.getLastEvent();
                    points[0] = event.getX(0);
                    points[1] = event.getX(1);
                    points[2] = event.getY(0);
                    points[3] = event.getY(1);
                    this.startRotation = (float) Math.toDegrees(Math.atan2((double) (event.getY(0) - event.getY(1)), (double) (event.getX(0) - event.getX(1))));
                    break;
                }
            }
            // Runs after every event the switch sees, handled or not.
            view.setImageMatrix(MixTouchListener.imageMatrix);
            this.navigator.setImageMatrix(MixTouchListener.imageMatrix);
        } catch (Exception exception) {
        }

        // Returning true, even after a swallowed exception, claims the whole gesture, so later
        // MOVE and UP events keep coming to this listener.
        return true;
    }

}
