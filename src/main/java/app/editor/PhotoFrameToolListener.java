/*
 * Handles clicks on the tool buttons of a PhotoFrameActivity, with mode picking the action. Modes
 * 0, 1 and 2 each switch one of the shape, background and brightness panels between visible and
 * gone, and hide the other two, so at most one panel is open after the click. Mode 3 opens photo
 * selection and then closes all three panels. Any other mode closes the panels and draws
 * layoutSaving into a bitmap. It writes that bitmap as a JPEG to the cache directory and starts
 * EffectActivity; an Exception on that path is caught and handed to an error-report task.
 */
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
 * There is one listener per button, but they all share the same activity, so they read and write
 * the same panel fields.
 */
public final class PhotoFrameToolListener implements View.OnClickListener {
    /**
     * 0 is the shape toggle, 1 the background toggle, 2 the brightness toggle, 3 photo pick, and
     * any other value save-and-continue.
     */
    public final int mode;
    public final PhotoFrameActivity activity;

    public PhotoFrameToolListener(PhotoFrameActivity photoFrameActivity, int mode) {
        this.mode = mode;
        this.activity = photoFrameActivity;
    }

    @Override
    public final void onClick(View view) {
        PhotoFrameActivity photoFrameActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Throws if the captured activity is null, before any of its fields are read.
                Intrinsics.checkNotNullParameter(photoFrameActivity, "this$0");
                View shapeLayout = photoFrameActivity.shapeLayout;
                // Each panel field is read and checked again before every use; an unset one throws
                // UninitializedPropertyAccessException, so the throw null after it is never
                // reached.
                if (shapeLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shapeLayout");
                    throw null;
                }
                // GONE also removes the panel from layout.
                if (shapeLayout.getVisibility() == View.VISIBLE) {
                    View shapeLayoutToHide = photoFrameActivity.shapeLayout;
                    if (shapeLayoutToHide == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shapeLayout");
                        throw null;
                    }
                    shapeLayoutToHide.setVisibility(View.GONE);
                } else {
                    View shapeLayoutToShow = photoFrameActivity.shapeLayout;
                    if (shapeLayoutToShow == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shapeLayout");
                        throw null;
                    }
                    shapeLayoutToShow.setVisibility(View.VISIBLE);
                }
                // The other two panels are hidden whatever the toggle did, so opening the shape
                // panel closes background and brightness.
                View brightLayoutForShape = photoFrameActivity.brightLayout;
                if (brightLayoutForShape == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                    throw null;
                }
                brightLayoutForShape.setVisibility(View.GONE);
                View bgLayoutForShape = photoFrameActivity.bgLayout;
                if (bgLayoutForShape == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                    throw null;
                }
                bgLayoutForShape.setVisibility(View.GONE);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(photoFrameActivity, "this$0");
                View bgLayout = photoFrameActivity.bgLayout;
                if (bgLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                    throw null;
                }
                // Same toggle as mode 0, on the background panel: VISIBLE becomes GONE, and
                // INVISIBLE or GONE becomes VISIBLE.
                if (bgLayout.getVisibility() == View.VISIBLE) {
                    View bgLayoutToHide = photoFrameActivity.bgLayout;
                    if (bgLayoutToHide == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                        throw null;
                    }
                    bgLayoutToHide.setVisibility(View.GONE);
                } else {
                    View bgLayoutToShow = photoFrameActivity.bgLayout;
                    if (bgLayoutToShow == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                        throw null;
                    }
                    bgLayoutToShow.setVisibility(View.VISIBLE);
                }
                // Brightness and shape are hidden so that background is the only panel that can be
                // open.
                View brightLayoutForBg = photoFrameActivity.brightLayout;
                if (brightLayoutForBg == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                    throw null;
                }
                brightLayoutForBg.setVisibility(View.GONE);
                View shapeLayoutForBg = photoFrameActivity.shapeLayout;
                if (shapeLayoutForBg == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shapeLayout");
                    throw null;
                }
                shapeLayoutForBg.setVisibility(View.GONE);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(photoFrameActivity, "this$0");
                View brightLayout = photoFrameActivity.brightLayout;
                if (brightLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                    throw null;
                }
                // Brightness toggle; it follows the same rule, and the two panels that follow are
                // then hidden.
                if (brightLayout.getVisibility() == View.VISIBLE) {
                    View brightLayoutToHide = photoFrameActivity.brightLayout;
                    if (brightLayoutToHide == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                        throw null;
                    }
                    brightLayoutToHide.setVisibility(View.GONE);
                } else {
                    View brightLayoutToShow = photoFrameActivity.brightLayout;
                    if (brightLayoutToShow == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                        throw null;
                    }
                    brightLayoutToShow.setVisibility(View.VISIBLE);
                }
                View bgLayoutForBright = photoFrameActivity.bgLayout;
                if (bgLayoutForBright == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                    throw null;
                }
                bgLayoutForBright.setVisibility(View.GONE);
                View shapeLayoutForBright = photoFrameActivity.shapeLayout;
                if (shapeLayoutForBright == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shapeLayout");
                    throw null;
                }
                shapeLayoutForBright.setVisibility(View.GONE);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(photoFrameActivity, "this$0");
                // selectPhoto runs first, then all three panels are hidden.
                photoFrameActivity.selectPhoto();
                // The panels are hidden even if selectPhoto has already started another screen.
                View bgLayoutForPick = photoFrameActivity.bgLayout;
                if (bgLayoutForPick == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                    throw null;
                }
                bgLayoutForPick.setVisibility(View.GONE);
                View brightLayoutForPick = photoFrameActivity.brightLayout;
                if (brightLayoutForPick == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                    throw null;
                }
                brightLayoutForPick.setVisibility(View.GONE);
                View shapeLayoutForPick = photoFrameActivity.shapeLayout;
                if (shapeLayoutForPick == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shapeLayout");
                    throw null;
                }
                shapeLayoutForPick.setVisibility(View.GONE);
                return;
            default:
                // Any Exception on the save path is caught below, including an unset field, an I/O
                // error, or a zero width or height in createBitmap.
                try {
                    View bgLayoutForSave = photoFrameActivity.bgLayout;
                    if (bgLayoutForSave == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                        throw null;
                    }
                    // All three panels are set GONE before the capture.
                    bgLayoutForSave.setVisibility(View.GONE);
                    View brightLayoutForSave = photoFrameActivity.brightLayout;
                    if (brightLayoutForSave == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                        throw null;
                    }
                    brightLayoutForSave.setVisibility(View.GONE);
                    View shapeLayoutForSave = photoFrameActivity.shapeLayout;
                    if (shapeLayoutForSave == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shapeLayout");
                        throw null;
                    }
                    shapeLayoutForSave.setVisibility(View.GONE);
                    View layoutSavingForWidth = photoFrameActivity.layoutSaving;
                    if (layoutSavingForWidth == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                        throw null;
                    }
                    // getWidth and getHeight give the layout's current size; a layout not yet
                    // measured gives 0, and createBitmap then throws IllegalArgumentException.
                    int width = layoutSavingForWidth.getWidth();
                    View layoutSavingForHeight = photoFrameActivity.layoutSaving;
                    if (layoutSavingForHeight == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                        throw null;
                    }
                    // ARGB_8888 takes 4 bytes per pixel, so a 1080 x 1080 capture needs about 4.7
                    // MB.
                    Bitmap capture = Bitmap.createBitmap(width, layoutSavingForHeight.getHeight(), Bitmap.Config.ARGB_8888);
                    Intrinsics.checkNotNullExpressionValue(capture, "createBitmap(...)");
                    View layoutSavingToDraw = photoFrameActivity.layoutSaving;
                    if (layoutSavingToDraw == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                        throw null;
                    }
                    // draw paints layoutSaving and its children onto a canvas backed by the
                    // bitmap.
                    layoutSavingToDraw.draw(new Canvas(capture));
                    // The fixed name means each save overwrites the last one, since
                    // FileOutputStream truncates an existing file; PhotoMixToolListener writes to
                    // the same path.
                    File file = new File(photoFrameActivity.getCacheDir().getAbsolutePath() + "/temp_photo1.jpg");
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        // JPEG at quality 90 keeps no alpha channel; close sits in finally, so the
                        // stream is closed even if compress or flush throws.
                        capture.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                        fileOutputStream.flush();
                    } finally {
                        fileOutputStream.close();
                    }
                    // EffectActivity is started only after the file is written and closed; the
                    // intent carries no extras.
                    photoFrameActivity.startActivity(new Intent(photoFrameActivity, EffectActivity.class));
                    return;
                } catch (Exception e) {
                    // The stack trace is turned into a string for the report, which is tagged with
                    // this screen and button.
                    String stackTraceStr = ExceptionUtils.stackTraceString(e);
                    try {
                        // The report task is started as a Deferred, and a block launched in
                        // GlobalScope on the main dispatcher is given that Deferred.
                        Deferred<Boolean> reportJob = Coroutines.startDeferred(new ErrorReportTask("PhotoFrameActivity-nextBtn", photoFrameActivity, stackTraceStr, null));
                        Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, reportJob), 2);
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
        }
    }
}
