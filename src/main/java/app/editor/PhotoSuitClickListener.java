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

/**
 * Handles several buttons on the photo-suit screen. actionId picks the button and is fixed when
 * the listener is built.
 */
public final class PhotoSuitClickListener implements View.OnClickListener {
    public final int actionId;
    public final PhotoSuitActivity activity;

    public PhotoSuitClickListener(PhotoSuitActivity photoSuitActivity, int i2) {
        this.actionId = i2;
        this.activity = photoSuitActivity;
    }

    @Override
    public final void onClick(View view) {
        PhotoSuitActivity photoSuitActivity = this.activity;
        String message;
        // 0 picks a photo, 1-3 toggle the option panels, anything else saves the layout and opens the effects screen
        switch (this.actionId) {
            case 0:
                int i2 = PhotoSuitActivity.defaultMode;
                try {
                    // Opens an image picker through galleryLauncher. If the launch fails, the
                    // error is reported in the background and nothing is thrown.
                    Intent intent = new Intent("android.intent.action.PICK");
                    intent.setType("image/*");
                    intent.addFlags(1);
                    intent.addFlags(2);
                    photoSuitActivity.galleryLauncher.launch(intent);
                } catch (Exception e5) {
                    message = ExceptionUtils.stackTraceString(e5);
                    try {
                        // A failure while reporting is swallowed as well, so this click can never
                        // crash the screen.
                        Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new EffectSaveCoroutine(null, Coroutines.startDeferred(new ErrorReportTask("PhotoSuitActivity-" + "selectPhoto()", photoSuitActivity, message, null))), 2);
                    } catch (Exception ignored) {
                    }
                }
                // All three panels are hidden whether or not the picker opened.
                View view2 = photoSuitActivity.bgLayout;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                    throw null;
                }
                view2.setVisibility(View.GONE);
                View view3 = photoSuitActivity.brightLayout;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                    throw null;
                }
                view3.setVisibility(View.GONE);
                View view4 = photoSuitActivity.dressLayout;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dressLayout");
                    throw null;
                }
                view4.setVisibility(View.GONE);
                return;
            case 1:
                // Toggles the background panel and hides the other two. After the click, at most
                // one of the three panels is visible. Cases 2 and 3 follow the same pattern for
                // their own panels.
                int i3 = PhotoSuitActivity.defaultMode;
                Intrinsics.checkNotNullParameter(photoSuitActivity, "this$0");
                View view5 = photoSuitActivity.bgLayout;
                if (view5 != null) {
                    // 0 is View.VISIBLE. Any other state, INVISIBLE or GONE, switches the panel
                    // on.
                    if (view5.getVisibility() == 0) {
                        View view6 = photoSuitActivity.bgLayout;
                        if (view6 != null) {
                            view6.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                            throw null;
                        }
                    } else {
                        View view7 = photoSuitActivity.bgLayout;
                        if (view7 != null) {
                            view7.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                            throw null;
                        }
                    }
                    View view8 = photoSuitActivity.dressLayout;
                    if (view8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dressLayout");
                        throw null;
                    }
                    view8.setVisibility(View.GONE);
                    View view9 = photoSuitActivity.brightLayout;
                    if (view9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                        throw null;
                    }
                    view9.setVisibility(View.GONE);
                    return;
                }
                // Reached only when bgLayout is null, and it ends in a thrown exception.
                Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                throw null;
            case 2:
                int i4 = PhotoSuitActivity.defaultMode;
                Intrinsics.checkNotNullParameter(photoSuitActivity, "this$0");
                View view10 = photoSuitActivity.brightLayout;
                if (view10 != null) {
                    if (view10.getVisibility() == 0) {
                        View view11 = photoSuitActivity.brightLayout;
                        if (view11 != null) {
                            view11.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                            throw null;
                        }
                    } else {
                        View view12 = photoSuitActivity.brightLayout;
                        if (view12 != null) {
                            view12.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                            throw null;
                        }
                    }
                    View view13 = photoSuitActivity.dressLayout;
                    if (view13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dressLayout");
                        throw null;
                    }
                    view13.setVisibility(View.GONE);
                    View view14 = photoSuitActivity.bgLayout;
                    if (view14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                        throw null;
                    }
                    view14.setVisibility(View.GONE);
                    return;
                }
                // Reached only when brightLayout is null, and it ends in a thrown exception.
                Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                throw null;
            case 3:
                int i5 = PhotoSuitActivity.defaultMode;
                Intrinsics.checkNotNullParameter(photoSuitActivity, "this$0");
                View view15 = photoSuitActivity.dressLayout;
                if (view15 != null) {
                    if (view15.getVisibility() == 0) {
                        View view16 = photoSuitActivity.dressLayout;
                        if (view16 != null) {
                            view16.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("dressLayout");
                            throw null;
                        }
                    } else {
                        View view17 = photoSuitActivity.dressLayout;
                        if (view17 != null) {
                            view17.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("dressLayout");
                            throw null;
                        }
                    }
                    View view18 = photoSuitActivity.brightLayout;
                    if (view18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                        throw null;
                    }
                    view18.setVisibility(View.GONE);
                    View view19 = photoSuitActivity.bgLayout;
                    if (view19 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                        throw null;
                    }
                    view19.setVisibility(View.GONE);
                    return;
                }
                // Reached only when dressLayout is null, and it ends in a thrown exception.
                Intrinsics.throwUninitializedPropertyAccessException("dressLayout");
                throw null;
            default:
                int i6 = PhotoSuitActivity.defaultMode;
                try {
                    // All panels are set to GONE before layoutSaving is captured.
                    View view20 = photoSuitActivity.bgLayout;
                    if (view20 != null) {
                        view20.setVisibility(View.GONE);
                        View view21 = photoSuitActivity.brightLayout;
                        if (view21 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
                            throw null;
                        }
                        view21.setVisibility(View.GONE);
                        View view22 = photoSuitActivity.dressLayout;
                        if (view22 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dressLayout");
                            throw null;
                        }
                        view22.setVisibility(View.GONE);
                        View view23 = photoSuitActivity.layoutSaving;
                        if (view23 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                            throw null;
                        }
                        View view24 = photoSuitActivity.layoutSaving;
                        if (view24 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                            throw null;
                        }
                        // The bitmap takes layoutSaving's current size. Before layout that size is
                        // 0, createBitmap throws, and the catch below handles it.
                        Bitmap createBitmap = Bitmap.createBitmap(view23.getWidth(), view24.getHeight(), Bitmap.Config.ARGB_8888);
                        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
                        View view25 = photoSuitActivity.layoutSaving;
                        if (view25 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                            throw null;
                        }
                        view25.draw(new Canvas(createBitmap));
                        // The file name is fixed, so each save overwrites the previous file in the
                        // cache directory.
                        File file = new File(photoSuitActivity.getCacheDir().getAbsolutePath() + "/temp_photo1.jpg");
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        try {
                            // JPEG at quality 90. The alpha channel of the ARGB bitmap is not kept.
                            createBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                            fileOutputStream.flush();
                        } finally {
                            fileOutputStream.close();
                        }
                        // EffectActivity starts only after the stream has been flushed and closed.
                        photoSuitActivity.startActivity(new Intent(photoSuitActivity, EffectActivity.class));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                    throw null;
                } catch (Exception e6) {
                    message = ExceptionUtils.stackTraceString(e6);
                    try {
                        Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new EffectSaveCoroutine(null, Coroutines.startDeferred(new ErrorReportTask("PhotoSuitActivity-nextBtn", photoSuitActivity, message, null))), 2);
                    } catch (Exception ignored) {
                    }
                    return;
                }
        }
    }
}
