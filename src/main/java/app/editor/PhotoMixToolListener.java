package app.editor;

import util.ExceptionUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixritro.women.saree.photo.editor.EffectActivity;
import com.ixritro.women.saree.photo.editor.PhotoMixActivity;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;
import coroutines.Coroutines;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

/**
 * Click handler for the mix editor. Mode 0 toggles the background panel, 1 the brightness panel,
 * and 2 picks a photo. Any other value saves and opens EffectActivity. Only these two panels are
 * managed here.
 */
public final class PhotoMixToolListener implements View.OnClickListener {
    public final int mode;
    public final PhotoMixActivity activity;

    public PhotoMixToolListener(PhotoMixActivity photoMixActivity, int i) {
        this.mode = i;
        this.activity = photoMixActivity;
    }

    @Override
    public final void onClick(View view) {
        PhotoMixActivity photoMixActivity = this.activity;
        // Toggling one panel always sets the other to GONE, so both are never visible together.
        switch (this.mode) {
            case 0:
                int i = PhotoMixActivity.DEFAULT_MODE;
                // An unset lateinit view throws UninitializedPropertyAccessException instead of a
                // NullPointerException.
                Intrinsics.checkNotNullParameter(photoMixActivity, "this$0");
                View view2 = photoMixActivity.bgLayout;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                    throw null;
                }
                // 0 is View.VISIBLE and 8 is View.GONE. GONE also frees the panel's layout space.
                if (view2.getVisibility() == 0) {
                    View view3 = photoMixActivity.bgLayout;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                        throw null;
                    }
                    view3.setVisibility(8);
                } else {
                    View view4 = photoMixActivity.bgLayout;
                    if (view4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                        throw null;
                    }
                    view4.setVisibility(0);
                }
                View view5 = photoMixActivity.brightLayout;
                if (view5 != null) {
                    view5.setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                    throw null;
                }
            case 1:
                int i2 = PhotoMixActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(photoMixActivity, "this$0");
                View view6 = photoMixActivity.brightLayout;
                if (view6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                    throw null;
                }
                if (view6.getVisibility() == 0) {
                    View view7 = photoMixActivity.brightLayout;
                    if (view7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                        throw null;
                    }
                    view7.setVisibility(8);
                } else {
                    View view8 = photoMixActivity.brightLayout;
                    if (view8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                        throw null;
                    }
                    view8.setVisibility(0);
                }
                View view9 = photoMixActivity.bgLayout;
                if (view9 != null) {
                    view9.setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                    throw null;
                }
            case 2:
                int i3 = PhotoMixActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(photoMixActivity, "this$0");
                // selectPhoto3 runs before both panels are hidden.
                photoMixActivity.selectPhoto3();
                View view10 = photoMixActivity.bgLayout;
                if (view10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                    throw null;
                }
                view10.setVisibility(8);
                View view11 = photoMixActivity.brightLayout;
                if (view11 != null) {
                    view11.setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                    throw null;
                }
            default:
                int i4 = PhotoMixActivity.DEFAULT_MODE;
                // Any exception while hiding, capturing or writing lands in the catch below
                // instead of crashing the click.
                try {
                    View view12 = photoMixActivity.bgLayout;
                    if (view12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                        throw null;
                    }
                    view12.setVisibility(8);
                    View view13 = photoMixActivity.brightLayout;
                    if (view13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                        throw null;
                    }
                    view13.setVisibility(8);
                    View view14 = photoMixActivity.layoutSaving;
                    if (view14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                        throw null;
                    }
                    int width = view14.getWidth();
                    View view15 = photoMixActivity.layoutSaving;
                    if (view15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                        throw null;
                    }
                    // The bitmap follows layoutSaving's current size. For example, 720 x 960 needs
                    // 720 * 960 * 4 = 2,764,800 bytes. A zero width or height, as before layout,
                    // makes createBitmap throw.
                    Bitmap decodeToBlocks = Bitmap.createBitmap(width, view15.getHeight(), Bitmap.Config.ARGB_8888);
                    Intrinsics.checkNotNullExpressionValue(decodeToBlocks, "createBitmap(...)");
                    View view16 = photoMixActivity.layoutSaving;
                    if (view16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                        throw null;
                    }
                    view16.draw(new Canvas(decodeToBlocks));
                    // This is the same cache file name that PhotoFrameToolListener uses, so
                    // whichever screen saves last leaves its image there.
                    File file = new File(photoMixActivity.getCacheDir().getAbsolutePath() + "/temp_photo1.jpg");
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        // At JPEG quality 90, the capture's alpha channel is not kept.
                        decodeToBlocks.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                        fileOutputStream.flush();
                    } finally {
                        fileOutputStream.close();
                    }
                    // EffectActivity starts only after the stream has been flushed and closed.
                    photoMixActivity.startActivity(new Intent(photoMixActivity, EffectActivity.class));
                    return;
                } catch (Exception e) {
                    String stackTraceStr = ExceptionUtils.stackTraceString(e);
                    try {
                        // The report tag keeps these reports apart from the frame screen's
                        // reports.
                        Deferred<Boolean> reportJob = Coroutines.startDeferred(new ErrorReportTask("PhotoMixActivity-nextBtn", photoMixActivity, stackTraceStr, null));
                        Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new EffectSaveCoroutine(null, reportJob), 2);
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                }
        }
    }
}
