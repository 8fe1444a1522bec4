/*
 * Handles a tap on one thumbnail for several adapters and screens. The creating adapter passes
 * itself, the bound position and a mode code, and onClick picks a branch by mode. Modes 0, 1 and 4
 * set a screen's background to the tapped drawable, 3 sets the effect overlay, 2 redraws the photo
 * through a color filter, and 5 hands a dress and mask pair to the dress navigator. Any other mode
 * recomposes the framed photo. Each branch casts owner and its navigator to fixed classes, so the
 * mode must match the adapter that built the listener.
 */
package app.editor;

import androidx.recyclerview.widget.RecyclerView;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import callback.Callback;

import com.ixritro.women.saree.photo.editor.EffectActivity;
import com.ixritro.women.saree.photo.editor.PhotoFrameActivity;
import com.ixritro.women.saree.photo.editor.PhotoMixActivity;
import com.ixritro.women.saree.photo.editor.PhotoSuitActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ClickListener implements View.OnClickListener {

    // Selects which adapter and which action this click belongs to.
    public final int mode;
    /**
     * Typed as a general adapter. Each branch casts it to BackgroundAdapter, ThumbnailAdapter or
     * DressAdapter, and a mismatch with mode throws ClassCastException.
     */
    public final RecyclerView.Adapter owner;
    /**
     * Adapter position at bind time. Depending on mode it indexes resIds, AppConstant.filters, the
     * dress arrays or AppConstant.frames.
     */
    public final int index;

    public ClickListener(RecyclerView.Adapter owner, int index, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                BackgroundAdapter adapter = (BackgroundAdapter) owner;
                // Throws if owner is null, before any view is touched.
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                int intValue = adapter.resIds[index];
                // The navigator's activity must be the mix screen, or this cast throws.
                PhotoMixActivity activity = (PhotoMixActivity) ((MixPickCallbackHolder) adapter.navigator).activity;
                View bg = activity.bgView;
                if (bg == null) {
                    // A null bgView throws UninitializedPropertyAccessException out of onClick;
                    // the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("bg");
                    throw null;
                }
                bg.setBackgroundResource(intValue);
                View bgLayout = activity.bgLayout;
                if (bgLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                    throw null;
                }
                // Picking a background also hides the picker panel.
                bgLayout.setVisibility(View.GONE);
            } break;
            // Frame screen: the same steps as mode 0, but through Callback and PhotoFrameActivity,
            // and it also hides the picker.
            case 1: {
                BackgroundAdapter adapter = (BackgroundAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                int intValue = adapter.resIds[index];
                PhotoFrameActivity activity = (PhotoFrameActivity) ((Callback) adapter.navigator).activity;
                View bg = activity.bgView;
                if (bg == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bg");
                    throw null;
                }
                bg.setBackgroundResource(intValue);
                View bgLayout = activity.bgLayout;
                if (bgLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bgLayout");
                    throw null;
                }
                bgLayout.setVisibility(View.GONE);
            } break;
            case 2: {
                ThumbnailAdapter adapter = (ThumbnailAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // filters must hold at least as many entries as the thumbnail list, since index
                // comes straight from the bound position.
                ArrayList filters = AppConstant.filters;
                ColorMatrix colorMatrix = ((FilterItem) filters.get(index)).colorMatrix;
                EffectActivity activity = (EffectActivity) ((Callback) adapter.navigator).activity;
                try {
                    View photo = activity.photo;
                    if (photo == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("photo");
                        throw null;
                    }
                    Resources resources = activity.getResources();
                    // This branch only reads photoBitmap, so each filter is drawn from it rather
                    // than from the result currently shown.
                    Bitmap bitmap = activity.photoBitmap;
                    if (bitmap == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("photoBitmap");
                        throw null;
                    }
                    // Draw the photo through the filter into a copy; on failure the copy (or null) is still used.
                    Bitmap filteredBitmap = null;
                    try {
                        Bitmap.Config config = bitmap.getConfig();
                        if (config != null) {
                            // getConfig can return null for some bitmaps; then no copy is made and
                            // nothing is drawn.
                            filteredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
                        }
                        Canvas canvas = null;
                        if (filteredBitmap != null) {
                            canvas = new Canvas(filteredBitmap);
                        }
                        Paint paint = new Paint();
                        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                        if (canvas != null) {
                            // Drawing at (0, 0) onto a copy of the same size passes every pixel
                            // through the color matrix.
                            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
                        }
                    } catch (Exception ignored) {
                    }
                    // The result is set as the photo view's background, not as an image source.
                    photo.setBackground(new BitmapDrawable(resources, filteredBitmap));
                } catch (Exception ignored) {
                }
            } break;
            case 3: {
                // Effect overlay: resIds[index] becomes the overlay background, and position 0
                // sets R.drawable.none.
                BackgroundAdapter adapter = (BackgroundAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                int intValue = adapter.resIds[index];
                Callback callback = (Callback) adapter.navigator;
                // getClass() throws NullPointerException when callback is null, so it acts as a
                // null check. It sits outside the try, so that exception leaves onClick.
                callback.getClass();
                try {
                    View overlay = ((EffectActivity) callback.activity).overlay;
                    if (overlay == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("overlay");
                        throw null;
                    }
                    overlay.setBackgroundResource(intValue);
                } catch (Exception ignored) {
                }
            } break;
            case 4: {
                BackgroundAdapter adapter = (BackgroundAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                int intValue = adapter.resIds[index];
                // Suit screen: like mode 0, but the picker panel stays visible after the
                // background changes.
                PhotoSuitActivity activity = (PhotoSuitActivity) ((MixPickCallbackHolder) adapter.navigator).activity;
                View bg = activity.bgView;
                if (bg == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bg");
                    throw null;
                }
                bg.setBackgroundResource(intValue);
            } break;
            case 5: {
                DressAdapter adapter = (DressAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // mode is read when the click happens, not at bind time. Changing AppConstant.mode
                // therefore re-targets thumbnails that are already shown.
                int dressMode = AppConstant.mode;
                int pos = index;
                // Example: with AppConstant.mode 2 and index 4, kidsSareeDresses[4] and
                // kidsSareeMasks[4] are passed. Any value other than 1 or 2 falls through to the
                // long-frock arrays. Each dress array is indexed together with its mask array, so
                // the pair needs matching lengths.
                if (dressMode == 1) {
                    adapter.navigator.onItemSelected(adapter.womenSareeDresses[pos], adapter.womenSareeMasks[pos]);
                } else if (dressMode == 2) {
                    adapter.navigator.onItemSelected(adapter.kidsSareeDresses[pos], adapter.kidsSareeMasks[pos]);
                } else {
                    adapter.navigator.onItemSelected(adapter.longFrockDresses[pos], adapter.longFrockMasks[pos]);
                }
            } break;
            default: {
                // Any mode not listed above reaches here and treats owner as a ThumbnailAdapter
                // whose navigator wraps PhotoFrameActivity.
                ThumbnailAdapter adapter = (ThumbnailAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Callback callback = (Callback) adapter.navigator;
                callback.getClass();
                int index = this.index;
                // The tapped index is stored globally first, and both frame lookups below read it
                // back from AppConstant, so the two layers come from the same frames entry.
                AppConstant.selectedIndex = index;
                PhotoFrameActivity photoFrameActivity = (PhotoFrameActivity) callback.activity;
                // decodeFile returns null when photo.png is missing or unreadable. The check on
                // the next line then throws, and no try block here catches it.
                Bitmap bmp = BitmapFactory.decodeFile(photoFrameActivity.getCacheDir().getAbsolutePath() + "/photo.png");
                Intrinsics.checkNotNullExpressionValue(bmp, "decodeFile(...)");
                Bitmap toneLayer = AppConstant.frames.get(AppConstant.selectedIndex).first;
                int toneSize = AppConstant.frameSize;
                // Both layers are scaled to a square of frameSize per side, whatever their own
                // shape: with a frameSize of 800, each becomes 800 x 800.
                Bitmap scaledTone = Bitmap.createScaledBitmap(toneLayer, toneSize, toneSize, true);
                Intrinsics.checkNotNullExpressionValue(scaledTone, "createScaledBitmap(...)");
                Bitmap ringLayer = AppConstant.frames.get(AppConstant.selectedIndex).second;
                int ringSize = AppConstant.frameSize;
                Bitmap scaledRing = Bitmap.createScaledBitmap(ringLayer, ringSize, ringSize, true);
                Intrinsics.checkNotNullExpressionValue(scaledRing, "createScaledBitmap(...)");
                // blendLayers combines the photo with the two scaled layers, and the result
                // replaces the image in photoView.
                Bitmap blended = PhotoFrameActivity.blendLayers(bmp, scaledTone, scaledRing);
                ImageView imageView = photoFrameActivity.photoView;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photo");
                    throw null;
                }
                imageView.setImageBitmap(blended);
            }
        }
    }
}
