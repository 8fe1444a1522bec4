/*
 * Handles several buttons on the photo-suit screen through one listener class, with actionId,
 * fixed at construction, choosing what a click does. The branches drive the activity's state
 * directly. They use its galleryLauncher to choose a photo and its three panels bgLayout,
 * brightLayout and dressLayout. They also use its layoutSaving view, which the save branch renders
 * to a JPEG in the cache directory before starting EffectActivity. When a branch completes, at
 * most one of the three panels is visible. Failures in the picker launch and in the save branch
 * are reported through ErrorReportTask with a tag naming the step, while an unset panel field
 * elsewhere throws out of onClick.
 */
package app.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixritro.women.saree.photo.editor.EffectActivity;
import com.ixritro.women.saree.photo.editor.PhotoSuitActivity;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;
import util.ExceptionUtils;
import kotlinx.coroutines.GlobalScope;
import coroutines.Coroutines;
import kotlinx.coroutines.Dispatchers;

public final class PhotoSuitClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 to 3 have their own cases, and any other value, negative
     * ones included, runs the save path.
     */
    public final int actionId;
    /**
     * Cases 1 to 3 check this for null before use; the other branches fail on a null activity
     * inside or after their try blocks.
     */
    public final PhotoSuitActivity activity;

    public PhotoSuitClickListener(PhotoSuitActivity photoSuitActivity, int actionId) {
        this.actionId = actionId;
        this.activity = photoSuitActivity;
    }

    @Override
    public final void onClick(View view) {
        PhotoSuitActivity photoSuitActivity = this.activity;
        // Shared by both reporting paths to hold the stack trace text.
        String message;
        // 0 picks a photo, 1-3 toggle the option panels, anything else saves the layout and opens the effects screen
        switch (this.actionId) {
            case 0:
                try {
                    // This branch only launches the pick; the chosen image is not handled by this
                    // listener.
                    Intent intent = new Intent("android.intent.action.PICK");
                    intent.setType("image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    photoSuitActivity.galleryLauncher.launch(intent);
                } catch (Exception e) {
                    message = ExceptionUtils.stackTraceString(e);
                    try {
                        // A failed launch is reported under the selectPhoto() tag, but the panels
                        // below are still hidden.
                        Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, Coroutines.startDeferred(new ErrorReportTask("PhotoSuitActivity-" + "selectPhoto()", photoSuitActivity, message, null))), 2);
                    } catch (Exception ignored) {
                    }
                }
                // These checks run outside the try, so an unset panel field throws
                // UninitializedPropertyAccessException out of onClick instead of being reported.
                // The panels close right after the launch, whether or not it succeeded.
                View bgLayoutAfterPick = photoSuitActivity.bgLayout;
                if (bgLayoutAfterPick == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                    throw null;
                }
                bgLayoutAfterPick.setVisibility(View.GONE);
                View brightLayoutAfterPick = photoSuitActivity.brightLayout;
                if (brightLayoutAfterPick == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                    throw null;
                }
                brightLayoutAfterPick.setVisibility(View.GONE);
                View dressLayoutAfterPick = photoSuitActivity.dressLayout;
                if (dressLayoutAfterPick == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dressLayout");
                    throw null;
                }
                dressLayoutAfterPick.setVisibility(View.GONE);
                return;
            case 1:
                // Throws if the listener was built with a null activity.
                Intrinsics.checkNotNullParameter(photoSuitActivity, "this$0");
                View bgLayoutToToggle = photoSuitActivity.bgLayout;
                if (bgLayoutToToggle != null) {
                    // Only VISIBLE counts as shown, so a panel that is INVISIBLE or GONE becomes
                    // VISIBLE on this click.
                    if (bgLayoutToToggle.getVisibility() == View.VISIBLE) {
                        View bgLayout = photoSuitActivity.bgLayout;
                        if (bgLayout != null) {
                            bgLayout.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                            throw null;
                        }
                    } else {
                        View bgLayout = photoSuitActivity.bgLayout;
                        if (bgLayout != null) {
                            bgLayout.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                            throw null;
                        }
                    }
                    // The other two panels are always closed afterwards. For example, pressing 1
                    // while dressLayout is open closes it and opens bgLayout, and pressing 1 again
                    // leaves all three closed.
                    View dressLayout = photoSuitActivity.dressLayout;
                    if (dressLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dressLayout");
                        throw null;
                    }
                    dressLayout.setVisibility(View.GONE);
                    View brightLayout = photoSuitActivity.brightLayout;
                    if (brightLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                        throw null;
                    }
                    brightLayout.setVisibility(View.GONE);
                    return;
                }
                // Reached only when bgLayout is unset; this throw is not caught in this method.
                Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                throw null;
            case 2:
                // Same toggle as case 1, for brightLayout. For example, with bgLayout open,
                // pressing 2 opens brightLayout and closes bgLayout.
                Intrinsics.checkNotNullParameter(photoSuitActivity, "this$0");
                View brightLayoutToToggle = photoSuitActivity.brightLayout;
                if (brightLayoutToToggle != null) {
                    if (brightLayoutToToggle.getVisibility() == View.VISIBLE) {
                        View brightLayout = photoSuitActivity.brightLayout;
                        if (brightLayout != null) {
                            brightLayout.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                            throw null;
                        }
                    } else {
                        View brightLayout = photoSuitActivity.brightLayout;
                        if (brightLayout != null) {
                            brightLayout.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                            throw null;
                        }
                    }
                    View dressLayout = photoSuitActivity.dressLayout;
                    if (dressLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dressLayout");
                        throw null;
                    }
                    dressLayout.setVisibility(View.GONE);
                    View bgLayout = photoSuitActivity.bgLayout;
                    if (bgLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                        throw null;
                    }
                    bgLayout.setVisibility(View.GONE);
                    return;
                }
                // An unset brightLayout throws out of onClick.
                Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                throw null;
            case 3:
                // Toggles dressLayout and closes the other two, as cases 1 and 2 do for theirs.
                Intrinsics.checkNotNullParameter(photoSuitActivity, "this$0");
                View dressLayoutToToggle = photoSuitActivity.dressLayout;
                if (dressLayoutToToggle != null) {
                    if (dressLayoutToToggle.getVisibility() == View.VISIBLE) {
                        View dressLayout = photoSuitActivity.dressLayout;
                        if (dressLayout != null) {
                            dressLayout.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("dressLayout");
                            throw null;
                        }
                    } else {
                        View dressLayout = photoSuitActivity.dressLayout;
                        if (dressLayout != null) {
                            dressLayout.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("dressLayout");
                            throw null;
                        }
                    }
                    View brightLayout = photoSuitActivity.brightLayout;
                    if (brightLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                        throw null;
                    }
                    brightLayout.setVisibility(View.GONE);
                    View bgLayout = photoSuitActivity.bgLayout;
                    if (bgLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                        throw null;
                    }
                    bgLayout.setVisibility(View.GONE);
                    return;
                }
                // An unset dressLayout throws out of onClick.
                Intrinsics.throwUninitializedPropertyAccessException("dressLayout");
                throw null;
            default:
                try {
                    // Inside this try an unset field throws into the catch below, so it is
                    // reported under the nextBtn tag rather than escaping onClick.
                    View bgLayout = photoSuitActivity.bgLayout;
                    if (bgLayout != null) {
                        // All three panels are closed first, so none is left open when
                        // EffectActivity starts.
                        bgLayout.setVisibility(View.GONE);
                        View brightLayout = photoSuitActivity.brightLayout;
                        if (brightLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                            throw null;
                        }
                        brightLayout.setVisibility(View.GONE);
                        View dressLayout = photoSuitActivity.dressLayout;
                        if (dressLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dressLayout");
                            throw null;
                        }
                        dressLayout.setVisibility(View.GONE);
                        View savingLayoutForWidth = photoSuitActivity.layoutSaving;
                        if (savingLayoutForWidth == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                            throw null;
                        }
                        View savingLayoutForHeight = photoSuitActivity.layoutSaving;
                        if (savingLayoutForHeight == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                            throw null;
                        }
                        // The bitmap matches layoutSaving's current size at 4 bytes per pixel; for
                        // example, 1080 by 1440 takes 6,220,800 bytes. A zero width or height, as
                        // before the first layout pass, makes createBitmap throw, and the branch
                        // reports instead of saving.
                        Bitmap snapshot = Bitmap.createBitmap(savingLayoutForWidth.getWidth(), savingLayoutForHeight.getHeight(), Bitmap.Config.ARGB_8888);
                        Intrinsics.checkNotNullExpressionValue(snapshot, "createBitmap(...)");
                        View savingLayoutToDraw = photoSuitActivity.layoutSaving;
                        if (savingLayoutToDraw == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                            throw null;
                        }
                        // Drawing through a Canvas over the bitmap renders layoutSaving's view
                        // tree from its own origin, so the image covers that view alone.
                        savingLayoutToDraw.draw(new Canvas(snapshot));
                        // The fixed name means each save overwrites the previous file, since
                        // FileOutputStream truncates an existing one.
                        File file = new File(photoSuitActivity.getCacheDir().getAbsolutePath() + "/temp_photo1.jpg");
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        try {
                            // JPEG at quality 90 stores no alpha channel, so transparency in the
                            // layout is not kept.
                            snapshot.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                            fileOutputStream.flush();
                        } finally {
                            // Closing in finally releases the file even when compress or flush
                            // throws; that exception then reaches the catch, and EffectActivity is
                            // not started.
                            fileOutputStream.close();
                        }
                        // Started only after the stream is closed, so the file is fully written
                        // before the next screen opens.
                        photoSuitActivity.startActivity(new Intent(photoSuitActivity, EffectActivity.class));
                        return;
                    }
                    // An unset bgLayout throws here inside the try, so it is reported rather than
                    // escaping.
                    Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                    throw null;
                } catch (Exception e) {
                    message = ExceptionUtils.stackTraceString(e);
                    try {
                        // Reports under the nextBtn tag; errors while launching the report are
                        // dropped.
                        Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, Coroutines.startDeferred(new ErrorReportTask("PhotoSuitActivity-nextBtn", photoSuitActivity, message, null))), 2);
                    } catch (Exception ignored) {
                    }
                    return;
                }
        }
    }
}
