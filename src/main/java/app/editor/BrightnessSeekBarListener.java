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

/**
 * One listener serves three editors. Mode picks the cast of activity (0 frame, 1 mix, any other
 * suit), so a mismatched pair throws ClassCastException.
 */
public final class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final AppCompatActivity activity;

    public BrightnessSeekBarListener(AppCompatActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        AppCompatActivity hostActivity = this.activity;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                PhotoFrameActivity photoFrameActivity = (PhotoFrameActivity) hostActivity;
                // The value comes from the activity's brightSeekBar, not from the callback's
                // progress argument. The filter therefore follows that bar whichever seek bar
                // fires.
                ProgressBar progressBar = photoFrameActivity.brightSeekBar;
                if (progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightSeekBar");
                    throw null;
                }
                // The scale is progress / 100 + 0.75. Progress 0 gives 0.75, progress 25 gives 1.0
                // (unchanged), and progress 50 gives 1.25. Red, green and blue scale alike, and
                // alpha stays at 1.
                float progress = (float) ((progressBar.getProgress() / 100.0f) + 0.75d);
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setScale(progress, progress, progress, 1.0f);
                ImageView imageView = photoFrameActivity.photoView;
                if (imageView != null) {
                    // The old filter is cleared and a new one is set, so the scale applies to the
                    // original image each time and never compounds.
                    imageView.clearColorFilter();
                    ImageView imageView2 = photoFrameActivity.photoView;
                    if (imageView2 != null) {
                        imageView2.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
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
                ProgressBar progressBar2 = photoMixActivity.brightSeekBar;
                if (progressBar2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightSeekBar");
                    throw null;
                }
                // This uses the same formula as mode 0: progress 25 leaves the mix photo
                // unchanged.
                float progress2 = (float) ((progressBar2.getProgress() / 100.0f) + 0.75d);
                ColorMatrix colorMatrix2 = new ColorMatrix();
                colorMatrix2.setScale(progress2, progress2, progress2, 1.0f);
                ImageView imageView3 = photoMixActivity.photoView;
                if (imageView3 != null) {
                    imageView3.clearColorFilter();
                    ImageView imageView4 = photoMixActivity.photoView;
                    if (imageView4 != null) {
                        imageView4.setColorFilter(new ColorMatrixColorFilter(colorMatrix2));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("photo");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("photo");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                PhotoSuitActivity photoSuitActivity = (PhotoSuitActivity) hostActivity;
                ProgressBar progressBar3 = photoSuitActivity.brightSeekBar;
                if (progressBar3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightSeekBar");
                    throw null;
                }
                // This uses the same formula again, for the suit editor's photo.
                float progress3 = (float) ((progressBar3.getProgress() / 100.0f) + 0.75d);
                ColorMatrix colorMatrix3 = new ColorMatrix();
                colorMatrix3.setScale(progress3, progress3, progress3, 1.0f);
                ImageView imageView5 = photoSuitActivity.photo;
                if (imageView5 != null) {
                    imageView5.clearColorFilter();
                    ImageView imageView6 = photoSuitActivity.photo;
                    if (imageView6 != null) {
                        imageView6.setColorFilter(new ColorMatrixColorFilter(colorMatrix3));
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

    /**
     * Starting and stopping a drag only checks the argument for null. Nothing changes until
     * progress moves.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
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
