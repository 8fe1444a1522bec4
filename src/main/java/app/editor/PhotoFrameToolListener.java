package app.editor;

import util.ExceptionUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixritro.women.saree.photo.editor.EffectActivity;
import com.ixritro.women.saree.photo.editor.PhotoFrameActivity;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;
import coroutines.Coroutines;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

/**
 * Click handler for the frame editor. Modes 0, 1 and 2 toggle the shape, background and brightness
 * panels. Mode 3 picks a photo. Any other value saves the composition and opens EffectActivity.
 */
public final class PhotoFrameToolListener implements View.OnClickListener {
    public final int mode;
    public final PhotoFrameActivity activity;

    public PhotoFrameToolListener(PhotoFrameActivity photoFrameActivity, int i) {
        this.mode = i;
        this.activity = photoFrameActivity;
    }

    @Override
    public final void onClick(View view) {
        PhotoFrameActivity photoFrameActivity = this.activity;
        // Every branch leaves at most one of the three panels visible: the chosen panel flips, and
        // the other two are set to GONE.
        switch (this.mode) {
            case 0:
                int i = PhotoFrameActivity.DEFAULT_MODE;
                // Each lateinit view is checked before use. An unset view throws
                // UninitializedPropertyAccessException rather than a NullPointerException.
                Intrinsics.checkNotNullParameter(photoFrameActivity, "this$0");
                View view2 = photoFrameActivity.shapeLayout;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shapeLayout");
                    throw null;
                }
                // 0 is View.VISIBLE and 8 is View.GONE. GONE also removes the panel from layout.
                if (view2.getVisibility() == 0) {
                    View view3 = photoFrameActivity.shapeLayout;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shapeLayout");
                        throw null;
                    }
                    view3.setVisibility(8);
                } else {
                    View view4 = photoFrameActivity.shapeLayout;
                    if (view4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shapeLayout");
                        throw null;
                    }
                    view4.setVisibility(0);
                }
                View view5 = photoFrameActivity.brightLayout;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                    throw null;
                }
                view5.setVisibility(8);
                View view6 = photoFrameActivity.bgLayout;
                if (view6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                    throw null;
                }
                view6.setVisibility(8);
                return;
            case 1:
                int i2 = PhotoFrameActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(photoFrameActivity, "this$0");
                View view7 = photoFrameActivity.bgLayout;
                if (view7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                    throw null;
                }
                if (view7.getVisibility() == 0) {
                    View view8 = photoFrameActivity.bgLayout;
                    if (view8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                        throw null;
                    }
                    view8.setVisibility(8);
                } else {
                    View view9 = photoFrameActivity.bgLayout;
                    if (view9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                        throw null;
                    }
                    view9.setVisibility(0);
                }
                View view10 = photoFrameActivity.brightLayout;
                if (view10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                    throw null;
                }
                view10.setVisibility(8);
                View view11 = photoFrameActivity.shapeLayout;
                if (view11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shapeLayout");
                    throw null;
                }
                view11.setVisibility(8);
                return;
            case 2:
                int i3 = PhotoFrameActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(photoFrameActivity, "this$0");
                View view12 = photoFrameActivity.brightLayout;
                if (view12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                    throw null;
                }
                if (view12.getVisibility() == 0) {
                    View view13 = photoFrameActivity.brightLayout;
                    if (view13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                        throw null;
                    }
                    view13.setVisibility(8);
                } else {
                    View view14 = photoFrameActivity.brightLayout;
                    if (view14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                        throw null;
                    }
                    view14.setVisibility(0);
                }
                View view15 = photoFrameActivity.bgLayout;
                if (view15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                    throw null;
                }
                view15.setVisibility(8);
                View view16 = photoFrameActivity.shapeLayout;
                if (view16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shapeLayout");
                    throw null;
                }
                view16.setVisibility(8);
                return;
            case 3:
                int i4 = PhotoFrameActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(photoFrameActivity, "this$0");
                // selectPhoto2 runs first, then all three panels are hidden.
                photoFrameActivity.selectPhoto2();
                View view17 = photoFrameActivity.bgLayout;
                if (view17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                    throw null;
                }
                view17.setVisibility(8);
                View view18 = photoFrameActivity.brightLayout;
                if (view18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                    throw null;
                }
                view18.setVisibility(8);
                View view19 = photoFrameActivity.shapeLayout;
                if (view19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shapeLayout");
                    throw null;
                }
                view19.setVisibility(8);
                return;
            default:
                int i5 = PhotoFrameActivity.DEFAULT_MODE;
                try {
                    // The panels are hidden before the capture below. The whole save sits inside
                    // one try, so any failure takes the report path instead of crashing the click.
                    View view20 = photoFrameActivity.bgLayout;
                    if (view20 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                        throw null;
                    }
                    view20.setVisibility(8);
                    View view21 = photoFrameActivity.brightLayout;
                    if (view21 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                        throw null;
                    }
                    view21.setVisibility(8);
                    View view22 = photoFrameActivity.shapeLayout;
                    if (view22 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shapeLayout");
                        throw null;
                    }
                    view22.setVisibility(8);
                    View view23 = photoFrameActivity.layoutSaving;
                    if (view23 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                        throw null;
                    }
                    int width = view23.getWidth();
                    View view24 = photoFrameActivity.layoutSaving;
                    if (view24 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                        throw null;
                    }
                    // The bitmap takes layoutSaving's current size. For example, 1080 x 1350 at 4
                    // bytes per pixel needs 5,832,000 bytes. A zero width or height, as before
                    // layout, makes createBitmap throw.
                    Bitmap decodeToBlocks = Bitmap.createBitmap(width, view24.getHeight(), Bitmap.Config.ARGB_8888);
                    Intrinsics.checkNotNullExpressionValue(decodeToBlocks, "createBitmap(...)");
                    View view25 = photoFrameActivity.layoutSaving;
                    if (view25 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                        throw null;
                    }
                    // Drawing into this canvas copies what the view renders into the bitmap.
                    view25.draw(new Canvas(decodeToBlocks));
                    // The file has a fixed name in the cache directory, so each save overwrites
                    // the previous one. PhotoMixToolListener writes the same path.
                    File file = new File(photoFrameActivity.getCacheDir().getAbsolutePath() + "/temp_photo1.jpg");
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        // JPEG at quality 90 drops the alpha channel of the ARGB_8888 capture.
                        decodeToBlocks.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                        fileOutputStream.flush();
                    } finally {
                        fileOutputStream.close();
                    }
                    // EffectActivity starts only after the file has been flushed and closed.
                    photoFrameActivity.startActivity(new Intent(photoFrameActivity, EffectActivity.class));
                    return;
                } catch (Exception e) {
                    // The stack trace text goes to a report task tagged with this screen's name.
                    String stackTraceStr = ExceptionUtils.stackTraceString(e);
                    try {
                        Deferred<Boolean> reportJob = Coroutines.startDeferred(new ErrorReportTask("PhotoFrameActivity-nextBtn", photoFrameActivity, stackTraceStr, null));
                        Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new EffectSaveCoroutine(null, reportJob), 2);
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                }
        }
    }
}
