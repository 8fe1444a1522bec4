/*
 * Handles two CropActivity buttons chosen by mode. Mode 0 closes the screen without a result. Any
 * other value renders the layoutSaving view into a bitmap, writes it as a PNG into the cache
 * directory and finishes with RESULT_OK. Errors while saving are printed and leave the activity
 * open with no result set.
 */
package app.editor;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixritro.women.saree.photo.editor.CropActivity;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class SaveImageClickListener implements View.OnClickListener {
    public final int mode;
    public final CropActivity activity;

    public SaveImageClickListener(CropActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CropActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.finish();
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    try {
                        // The file name comes from the final_photo_name intent extra and is joined
                        // to the cache directory path, so writing replaces any earlier file of the
                        // same name.
                        File file = new File(activity.getCacheDir().getAbsolutePath() + "/"
                                + activity.getIntent().getStringExtra("final_photo_name"));
                        // layoutSaving is read three times; each read throws the
                        // uninitialised-property exception if the view was never set.
                        View widthView = activity.layoutSaving;
                        if (widthView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                            throw null;
                        }
                        int width = widthView.getWidth();
                        View heightView = activity.layoutSaving;
                        if (heightView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                            throw null;
                        }
                        // The bitmap matches the view's current size. If the view has not been
                        // laid out, its width or height is 0 and createBitmap throws, which the
                        // catch below reports.
                        Bitmap bitmap = Bitmap.createBitmap(width, heightView.getHeight(), Bitmap.Config.ARGB_8888);
                        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                        View drawView = activity.layoutSaving;
                        if (drawView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                            throw null;
                        }
                        // Render the saving layout into the bitmap and write it to the cache file
                        drawView.draw(new Canvas(bitmap));
                        SharedPreferences preferences = AppConstant.prefs;
                        // The saved image width is published through AppConstant.frameSize before
                        // the file is written, so it is set even if writing then fails.
                        AppConstant.frameSize = bitmap.getWidth();
                        FileOutputStream stream = new FileOutputStream(file);
                        try {
                            // PNG is lossless, so the quality value 90 is ignored; the finally
                            // block closes the stream even when compress or flush throws.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                            stream.flush();
                        } finally {
                            stream.close();
                        }
                        // The result is set before finish() so the caller receives it.
                        activity.setResult(Activity.RESULT_OK, new Intent());
                        activity.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
        }
    }
}
