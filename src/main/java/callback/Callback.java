/*
 * Pairs a screen kind with its activity for the code that acts on that screen. The one-argument
 * constructor leaves activity null. applyMatrix works only when the holder was built with a
 * PhotoFrameActivity; otherwise it fails on the cast or on the null.
 */
package callback;

import android.app.Activity;
import android.graphics.Matrix;

import com.ixritro.women.saree.photo.editor.PhotoFrameActivity;

/**
 * Carries a screen to the adapters and listeners that act on it. kind tells the screen: 23 is
 * only handed to an ad request and has no activity; 24 album, 25 crop, 26 effect, 27 main menu,
 * 28 saved photo, 29 photo frame.
 */
public final class Callback {
    public final int kind;
    public final Activity activity;

    public Callback(int kind) {
        this(kind, null);
    }

    public Callback(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /** Puts the frame photo's touch matrix on PhotoFrameActivity's photo. */
    public final void applyMatrix(Matrix matrix) {
        ((PhotoFrameActivity) activity).photoView.setImageMatrix(matrix);
    }
}
