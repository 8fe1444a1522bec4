/*
 * Handles clicks on the tool buttons of a PhotoMixActivity, with mode picking the action. Modes 0
 * and 1 switch the background or brightness panel and hide the other one; mode 2 opens photo
 * selection and then hides both. Any other mode hides both panels and draws layoutSaving into a
 * bitmap. It saves the bitmap as a JPEG in the cache directory and starts EffectActivity, passing
 * any Exception to an error-report task. The flow matches PhotoFrameToolListener, with two panels
 * instead of three and the same cache file name.
 */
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

public final class PhotoMixToolListener implements View.OnClickListener {
    /**
     * 0 is the background toggle, 1 the brightness toggle, 2 photo pick, and any other value
     * save-and-continue.
     */
    public final int mode;
    public final PhotoMixActivity activity;

    public PhotoMixToolListener(PhotoMixActivity photoMixActivity, int mode) {
        this.mode = mode;
        this.activity = photoMixActivity;
    }

    @Override
    public final void onClick(View view) {
        PhotoMixActivity photoMixActivity = this.activity;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(photoMixActivity, "this$0");
                // Each panel field is read and checked again before every use; an unset one throws
                // UninitializedPropertyAccessException, so the throw null after it is never
                // reached.
                View bgLayout = photoMixActivity.bgLayout;
                if (bgLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                    throw null;
                }
                // GONE also frees the panel's layout space.
                if (bgLayout.getVisibility() == View.VISIBLE) {
                    View bgLayoutToHide = photoMixActivity.bgLayout;
                    if (bgLayoutToHide == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                        throw null;
                    }
                    bgLayoutToHide.setVisibility(View.GONE);
                } else {
                    View bgLayoutToShow = photoMixActivity.bgLayout;
                    if (bgLayoutToShow == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                        throw null;
                    }
                    bgLayoutToShow.setVisibility(View.VISIBLE);
                }
                // Changing background always hides brightness, so the two panels are never both
                // visible after a click.
                View brightLayoutForBg = photoMixActivity.brightLayout;
                if (brightLayoutForBg != null) {
                    brightLayoutForBg.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                    throw null;
                }
            case 1:
                Intrinsics.checkNotNullParameter(photoMixActivity, "this$0");
                View brightLayout = photoMixActivity.brightLayout;
                if (brightLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                    throw null;
                }
                // VISIBLE becomes GONE, and INVISIBLE or GONE becomes VISIBLE; background is then
                // hidden.
                if (brightLayout.getVisibility() == View.VISIBLE) {
                    View brightLayoutToHide = photoMixActivity.brightLayout;
                    if (brightLayoutToHide == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                        throw null;
                    }
                    brightLayoutToHide.setVisibility(View.GONE);
                } else {
                    View brightLayoutToShow = photoMixActivity.brightLayout;
                    if (brightLayoutToShow == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                        throw null;
                    }
                    brightLayoutToShow.setVisibility(View.VISIBLE);
                }
                View bgLayoutForBright = photoMixActivity.bgLayout;
                if (bgLayoutForBright != null) {
                    bgLayoutForBright.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                    throw null;
                }
            case 2:
                Intrinsics.checkNotNullParameter(photoMixActivity, "this$0");
                // selectPhoto runs before both panels are hidden.
                photoMixActivity.selectPhoto();
                // Both panels are hidden after selectPhoto returns, whatever it did.
                View bgLayoutForPick = photoMixActivity.bgLayout;
                if (bgLayoutForPick == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                    throw null;
                }
                bgLayoutForPick.setVisibility(View.GONE);
                View brightLayoutForPick = photoMixActivity.brightLayout;
                if (brightLayoutForPick != null) {
                    brightLayoutForPick.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                    throw null;
                }
            default:
                // Any Exception here, such as an unset field, an I/O error or a zero-size layout,
                // goes to the catch below.
                try {
                    View bgLayoutForSave = photoMixActivity.bgLayout;
                    if (bgLayoutForSave == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                        throw null;
                    }
                    bgLayoutForSave.setVisibility(View.GONE);
                    View brightLayoutForSave = photoMixActivity.brightLayout;
                    if (brightLayoutForSave == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                        throw null;
                    }
                    brightLayoutForSave.setVisibility(View.GONE);
                    View layoutSavingForWidth = photoMixActivity.layoutSaving;
                    if (layoutSavingForWidth == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                        throw null;
                    }
                    // A layout that has not been measured yet has width and height 0, and
                    // createBitmap throws IllegalArgumentException on that.
                    int width = layoutSavingForWidth.getWidth();
                    View layoutSavingForHeight = photoMixActivity.layoutSaving;
                    if (layoutSavingForHeight == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                        throw null;
                    }
                    // At 4 bytes per pixel, a 720 x 1280 layout needs about 3.7 MB.
                    Bitmap capture = Bitmap.createBitmap(width, layoutSavingForHeight.getHeight(), Bitmap.Config.ARGB_8888);
                    Intrinsics.checkNotNullExpressionValue(capture, "createBitmap(...)");
                    View layoutSavingToDraw = photoMixActivity.layoutSaving;
                    if (layoutSavingToDraw == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                        throw null;
                    }
                    // Paints layoutSaving and its children onto the bitmap.
                    layoutSavingToDraw.draw(new Canvas(capture));
                    // Same fixed file as PhotoFrameToolListener, so a save from either screen
                    // replaces the previous one.
                    File file = new File(photoMixActivity.getCacheDir().getAbsolutePath() + "/temp_photo1.jpg");
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        // JPEG at quality 90 keeps no alpha channel; the stream is closed in
                        // finally even if compress fails.
                        capture.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                        fileOutputStream.flush();
                    } finally {
                        fileOutputStream.close();
                    }
                    // Started only once the file is closed; the intent carries no extras.
                    photoMixActivity.startActivity(new Intent(photoMixActivity, EffectActivity.class));
                    return;
                } catch (Exception e) {
                    String stackTraceStr = ExceptionUtils.stackTraceString(e);
                    try {
                        // The report, tagged with this screen and button, starts as a Deferred,
                        // and a block on the main dispatcher is given it.
                        Deferred<Boolean> reportJob = Coroutines.startDeferred(new ErrorReportTask("PhotoMixActivity-nextBtn", photoMixActivity, stackTraceStr, null));
                        Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, reportJob), 2);
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
        }
    }
}
