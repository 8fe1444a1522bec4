/*
 * Lets adapters and a touch listener reach views on the screen that created the holder. kind
 * records which screen that is. Each method casts activity to one screen type, so a mix method
 * called on a holder built with the suit screen, or the reverse, throws ClassCastException. The
 * caller must match the method to kind.
 */
package app.editor;

import android.graphics.Matrix;

import androidx.appcompat.app.AppCompatActivity;

import com.ixritro.women.saree.photo.editor.PhotoMixActivity;
import com.ixritro.women.saree.photo.editor.PhotoSuitActivity;

/**
 * Carries the mix screen (kind 0) or the suit screen (kind 1) to its adapters and touch listener.
 */
public final class MixPickCallbackHolder {
    public final int kind;
    public final AppCompatActivity activity;

    public MixPickCallbackHolder(int kind, AppCompatActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /** Puts the touch matrix on the mix photo. */
    public final void setImageMatrix(Matrix matrix) {
        ((PhotoMixActivity) activity).photoView.setImageMatrix(matrix);
    }

    /** Sets the suit dress's alpha: it goes see-through while a finger moves the photo. */
    public final void setAlpha(float alpha) {
        ((PhotoSuitActivity) activity).dressView.setAlpha(alpha);
    }

    /** Shows the picked dress and masks the photo with its mask. */
    public final void onItemSelected(int dressRes, int maskRes) {
        PhotoSuitActivity suitActivity = (PhotoSuitActivity) activity;
        // The dress is set as the view's background, so it is stretched to the view's bounds.
        suitActivity.dressView.setBackgroundResource(dressRes);
        // The same pick sets both the dress and the mask, so the two always change together.
        suitActivity.maskLayout.setMask(maskRes);
    }
}
