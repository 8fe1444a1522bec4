/*
 * Handles one-finger drag and two-finger pinch-scale and rotate on the suit screen. Each event
 * updates a static matrix, which every MOVE rebuilds from the copy saved at DOWN or POINTER_DOWN.
 * The result goes to the touched view and to the activity's photo and border views, so the three
 * stay aligned. While a gesture is under way the holder's setAlpha is called with 0.9, and lifting
 * any finger sets it back to 1.0 and ends the gesture. These static matrices belong to this class,
 * apart from MixTouchListener's, and are shared by all its instances.
 */
package app.editor;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ixritro.women.saree.photo.editor.PhotoSuitActivity;

public final class SuitTouchListener implements View.OnTouchListener {
    public final MixPickCallbackHolder navigator;
    /**
     * 0 is idle; only drag (1) and zoom (2) let MOVE change the matrix.
     */
    public int mode;
    public final static int MODE_DRAG = 1;
    public final static int MODE_ZOOM = 2;

    public final PointF startPoint = new PointF();
    public final PointF midPoint = new PointF();
    public float oldDist = 1f;

    /**
     * Class-wide, so all instances, the photo and the border share one transform; savedMatrix is
     * the gesture-start snapshot.
     */
    public static Matrix savedMatrix = new Matrix();
    public static Matrix imageMatrix = new Matrix();
    /** Rotate */
    public float[] lastEvent;
    /**
     * Start angle in degrees of the line from finger 1 to finger 0; a later MOVE where that line
     * has turned from 0 to 45 degrees rotates the image 45 degrees.
     */
    public float startRotation;

    public SuitTouchListener(
            PhotoSuitActivity touchInterface,
            MixPickCallbackHolder navigateToNextScreen) {
        mode = 0;
        navigator = navigateToNextScreen;
    }

    /**
     * Action codes of 10 or more overrun the ten-entry name array; the exception is caught and the
     * method returns quietly.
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
        // Requires two pointers; fingers 6 apart in x and 8 apart in y give 10, which is still not
        // above the 10-pixel threshold used below.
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
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    // The snapshot taken here is what each drag MOVE restarts from.
                    SuitTouchListener.savedMatrix.set(SuitTouchListener.imageMatrix);
                    this.startPoint.set(event.getX(), event.getY());
                    this.mode = MODE_DRAG;
                    navigator.setAlpha(0.9F);
                    break;
                }

                case MotionEvent.ACTION_UP:
                // Any finger lifting ends the gesture and resets alpha, even with another finger
                // still down.
                case MotionEvent.ACTION_POINTER_UP: {
                    this.lastEvent = new float[4];
                    this.mode = 0;
                    navigator.setAlpha(1.0F);
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    if (this.mode == MODE_DRAG) {
                        SuitTouchListener.imageMatrix.set(SuitTouchListener.savedMatrix);
                        // The offset is the total movement since DOWN, not since the previous
                        // MOVE.
                        SuitTouchListener.imageMatrix.postTranslate(
                                event.getX() - this.startPoint.x,
                                event.getY() - this.startPoint.y);
                        navigator.setAlpha(0.9F);
                    } else if (this.mode == MODE_ZOOM) {
                        float newDist = spacing(event);
                        SuitTouchListener.imageMatrix.set(SuitTouchListener.savedMatrix);
                        // Scale is newDist / oldDist, so 200 / 100 doubles the size about the
                        // midpoint; fingers too close together skip the scale, but the rotation
                        // below still applies.
                        if (newDist > 10.0F) {
                            float scale = newDist / this.oldDist;
                            SuitTouchListener.imageMatrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                        }
                        // Rotate around the view centre by the angle turned since the second finger went down
                        double deltaX = event.getX(0) - event.getX(1);
                        float rotation = (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), deltaX))
                                - this.startRotation;
                        // Halves use integer division, so an odd width rounds the pivot down.
                        SuitTouchListener.imageMatrix.postRotate(rotation, view.getMeasuredWidth() / 2,
                                view.getMeasuredHeight() / 2);
                        navigator.setAlpha(0.9F);
                    }

                    break;
                }

                case MotionEvent.ACTION_POINTER_DOWN: {
                    float distance = spacing(event);
                    // oldDist changes even when zoom is not entered, in which case the mode stays
                    // as before.
                    this.oldDist = spacing(event);
                    if (distance > 10.0F) {
                        SuitTouchListener.savedMatrix.set(SuitTouchListener.imageMatrix);
                        float half = (float) 2;
                        this.midPoint.set((event.getX(0) + event.getX(1)) / half, (event.getY(0) + event.getY(1)) / half);
                        this.mode = MODE_ZOOM;
                        navigator.setAlpha(0.9F);
                    }
                    // Stored in the order x0, x1, y0, y1.
                    this.lastEvent = new float[4];
                    float[] points = this.getLastEvent();
                    points[0] = event.getX(0);
                    points[1] = event.getX(1);
                    points[2] = event.getY(0);
                    points[3] = event.getY(1);
                    this.startRotation = (float) Math.toDegrees(Math.atan2((double) (event.getY(0) - event.getY(1)), (double) (event.getX(0) - event.getX(1))));
                    navigator.setAlpha(0.9F);
                    break;
                }
            }
            // Set after every event the switch sees, handled or not.
            view.setImageMatrix(SuitTouchListener.imageMatrix);
            // Apply the same matrix to the photo and its border
            PhotoSuitActivity activity = (PhotoSuitActivity) navigator.activity;
            activity.photo.setImageMatrix(SuitTouchListener.imageMatrix);
            activity.photoBorderView.setImageMatrix(SuitTouchListener.imageMatrix);

        } catch (Exception exception) {
        }

        // Always returns true, so this listener keeps receiving the rest of the gesture.
        return true;
    }

}
