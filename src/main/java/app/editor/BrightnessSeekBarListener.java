/*
 * Applies a brightness change to the photo on one of three editor screens each time a seek bar
 * moves. mode picks the host: 0 is PhotoFrameActivity, 1 is PhotoMixActivity and any other value
 * is PhotoSuitActivity, and the stored activity is cast to that type. Each branch reads the host's
 * own brightSeekBar rather than the progress argument. It turns that reading into a single RGB
 * scale factor and replaces the photo view's colour filter with a matrix built from it. Touch
 * start and stop only check that the seek bar is not null.
 */
package app.editor;

import androidx.appcompat.app.AppCompatActivity;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.ixritro.women.saree.photo.editor.PhotoFrameActivity;
import com.ixritro.women.saree.photo.editor.PhotoMixActivity;
import com.ixritro.women.saree.photo.editor.PhotoSuitActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * 0 selects PhotoFrameActivity, 1 PhotoMixActivity and any other value PhotoSuitActivity; the
     * activity must be of that type or the cast throws.
     */
    public final int mode;
    public final AppCompatActivity activity;

    public BrightnessSeekBarListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AppCompatActivity hostActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Throws if seekBar is null, before any field of the host is read.
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                PhotoFrameActivity photoFrameActivity = (PhotoFrameActivity) hostActivity;
                ProgressBar frameBrightBar = photoFrameActivity.brightSeekBar;
                // An unset brightSeekBar throws UninitializedPropertyAccessException, so the throw
                // null after it is never reached.
                if (frameBrightBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightSeekBar");
                    throw null;
                }
                // The host's bar is read, not the progress argument; scale = progress / 100 +
                // 0.75, so 0 gives 0.75, 25 gives 1.0 (unchanged) and 100 gives 1.75.
                float frameScale = (float) ((frameBrightBar.getProgress() / 100.0f) + 0.75d);
                ColorMatrix frameColorMatrix = new ColorMatrix();
                // Red, green and blue get the same factor and alpha stays at 1, so the image
                // darkens or brightens while its transparency stays the same.
                frameColorMatrix.setScale(frameScale, frameScale, frameScale, 1.0f);
                ImageView framePhotoToClear = photoFrameActivity.photoView;
                // The matrix comes from the bar's absolute position each time, so repeated moves
                // do not stack; an unset photoView throws instead.
                if (framePhotoToClear != null) {
                    framePhotoToClear.clearColorFilter();
                    ImageView framePhotoToFilter = photoFrameActivity.photoView;
                    if (framePhotoToFilter != null) {
                        framePhotoToFilter.setColorFilter(new ColorMatrixColorFilter(frameColorMatrix));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("photo");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("photo");
                throw null;
            case 1:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                PhotoMixActivity photoMixActivity = (PhotoMixActivity) hostActivity;
                ProgressBar mixBrightBar = photoMixActivity.brightSeekBar;
                if (mixBrightBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightSeekBar");
                    throw null;
                }
                // Same mapping as mode 0; for example, progress 50 gives a scale of 1.25.
                float mixScale = (float) ((mixBrightBar.getProgress() / 100.0f) + 0.75d);
                ColorMatrix mixColorMatrix = new ColorMatrix();
                mixColorMatrix.setScale(mixScale, mixScale, mixScale, 1.0f);
                ImageView mixPhotoToClear = photoMixActivity.photoView;
                if (mixPhotoToClear != null) {
                    mixPhotoToClear.clearColorFilter();
                    ImageView mixPhotoToFilter = photoMixActivity.photoView;
                    if (mixPhotoToFilter != null) {
                        mixPhotoToFilter.setColorFilter(new ColorMatrixColorFilter(mixColorMatrix));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("photo");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("photo");
                throw null;
            // Every mode other than 0 and 1 ends up here.
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                PhotoSuitActivity photoSuitActivity = (PhotoSuitActivity) hostActivity;
                ProgressBar suitBrightBar = photoSuitActivity.brightSeekBar;
                if (suitBrightBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightSeekBar");
                    throw null;
                }
                float suitScale = (float) ((suitBrightBar.getProgress() / 100.0f) + 0.75d);
                ColorMatrix suitColorMatrix = new ColorMatrix();
                suitColorMatrix.setScale(suitScale, suitScale, suitScale, 1.0f);
                // In PhotoSuitActivity the image field is named photo, not photoView.
                ImageView suitPhotoToClear = photoSuitActivity.photo;
                if (suitPhotoToClear != null) {
                    suitPhotoToClear.clearColorFilter();
                    ImageView suitPhotoToFilter = photoSuitActivity.photo;
                    if (suitPhotoToFilter != null) {
                        suitPhotoToFilter.setColorFilter(new ColorMatrixColorFilter(suitColorMatrix));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("photo");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("photo");
                throw null;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Only the null check runs, in every mode; brightness is applied while the bar is dragged,
        // not when it is released.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
        }
    }
}
