package com.ixritro.women.saree.photo.editor;

import com.google.android.gms.ads.AdRequest;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.AdCallbackForwarder;
import app.editor.AppConstant;
import app.editor.InterstitialCallback;
import app.editor.PhotoActionListener;
import app.editor.PhotoActivityRunnable;
import app.editor.ThumbnailAdapter;

import callback.Callback;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * Result screen for a saved photo whose file path arrives in the "path" extra. It shows a rounded
 * preview, share and delete buttons, and an interstitial on back.
 */
public final class PhotoActivity extends AppCompatActivity {

    public static final int defaultIndex = 0;

    public RecyclerView appsRecyclerView;

    public InterstitialAd interstitialAd;

    public ImageView setasBtn;

    public ImageView fbBtn;

    public ImageView deleteBtn;

    public int currentMode = 1;

    public boolean isActive = true;

    public final Callback callback = new Callback(28, this);

    public ImageView photo;

    public ImageView whatsappBtn;

    public ImageView homeBtn;

    public ImageView backBtn;

    public ImageView shareBtn;

    /** Scales the bitmap down to the screen size and draws it with rounded, white-bordered corners. */
    public static Bitmap toRoundedBitmap(Bitmap bitmap) {
        // The divisor is always at least 1, so it can never divide by zero. For width 3000 and
        // thumbSize 1080: 3000/1080 = 2, plus 1 gives 3, so the result is 1000 wide. A width of
        // exactly 1080 still gets divisor 2 (540 wide), and anything narrower than thumbSize keeps
        // its size. Height uses the same divisor, which keeps the aspect ratio. A height below the
        // divisor scales to 0, and createScaledBitmap then throws outside the try.
        int width = (bitmap.getWidth() / AppConstant.thumbSize) + 1;
        Bitmap bitmapCreateScaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / width, bitmap.getHeight() / width, true);
        Intrinsics.checkNotNullExpressionValue(bitmapCreateScaledBitmap, "createScaledBitmap(...)");
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(bitmapCreateScaledBitmap.getWidth(), bitmapCreateScaledBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmapCreateBitmap, "createBitmap(...)");
        Bitmap bitmapCopy = bitmapCreateBitmap;
        try {
            // Fallbacks: if the copy fails, the blank bitmap is returned. If drawing fails, the
            // partly drawn copy is returned. Neither fallback contains the photo.
            Bitmap bitmapCopy2 = bitmapCreateBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Intrinsics.checkNotNullExpressionValue(bitmapCopy2, "copy(...)");
            bitmapCopy = bitmapCopy2;
            try {
                Canvas canvas = new Canvas(bitmapCopy2);
                Rect rect = new Rect(0, 0, bitmapCreateScaledBitmap.getWidth(), bitmapCreateScaledBitmap.getHeight());
                RectF rectF = new RectF(rect);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                // Start fully transparent so the corners outside the rounded mask stay
                // see-through.
                canvas.drawARGB(0, 0, 0, 0);
                paint.setColor(Color.parseColor("#FFFFFFFF"));
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // The opaque white rounded rectangle acts as the mask. It must be drawn before
                // SRC_IN is set, because SRC_IN keeps source pixels only where the destination is
                // already opaque.
                canvas.drawRoundRect(rectF, 25.0f, 25.0f, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                // The 2 px blur softens the photo's edge where it meets the mask.
                paint.setMaskFilter(new BlurMaskFilter(2.0f, BlurMaskFilter.Blur.NORMAL));
                canvas.drawBitmap(bitmapCreateScaledBitmap, 0.0f, 0.0f, paint);
                // The paint still carries SRC_IN and the blur, so the border lands only on pixels
                // that are already opaque. The 10 px stroke is centred on the edge, so about 5 px
                // falls inside the bitmap. -1 is opaque white.
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(-1);
                paint.setStrokeWidth(10.0f);
                canvas.drawRoundRect(rectF, 25.0f, 25.0f, paint);
                return bitmapCopy2;
            } catch (Exception unused) {
                return bitmapCopy;
            }
        } catch (Exception unused2) {
            return bitmapCreateBitmap;
        }
    }

    @Override
    public final void onBackPressed() {
        // The flag is cleared before the ad or finish path starts.
        this.isActive = false;
        if (this.interstitialAd != null) {
            showInterstitialAd();
        } else {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Unlike EffectActivity, failures here are swallowed without a report. Everything after
        // the failing step, including click listeners and the ad load, is skipped.
        super.onCreate(bundle);
        try {
            setContentView(R.layout.activity_photo);
            View viewFindViewById = findViewById(R.id.home_btn);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
            this.homeBtn = (ImageView) viewFindViewById;
            View viewFindViewById2 = findViewById(R.id.back_btn);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
            this.backBtn = (ImageView) viewFindViewById2;
            int i2 = AppConstant.thumbSize / 10;
            ImageView imageView = this.homeBtn;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("homeBtn");
                throw null;
            }
            imageView.getLayoutParams().width = i2;
            ImageView imageView2 = this.homeBtn;
            if (imageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("homeBtn");
                throw null;
            }
            imageView2.getLayoutParams().height = i2;
            ImageView imageView3 = this.backBtn;
            if (imageView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("backBtn");
                throw null;
            }
            imageView3.getLayoutParams().width = i2;
            ImageView imageView4 = this.backBtn;
            if (imageView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("backBtn");
                throw null;
            }
            imageView4.getLayoutParams().height = i2;
            View viewFindViewById3 = findViewById(R.id.photo_view);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
            this.photo = (ImageView) viewFindViewById3;
            View viewFindViewById4 = findViewById(R.id.setas_btn);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
            this.setasBtn = (ImageView) viewFindViewById4;
            View viewFindViewById5 = findViewById(R.id.delete_btn);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(...)");
            this.deleteBtn = (ImageView) viewFindViewById5;
            View viewFindViewById6 = findViewById(R.id.whatsapp_btn);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "findViewById(...)");
            this.whatsappBtn = (ImageView) viewFindViewById6;
            View viewFindViewById7 = findViewById(R.id.fb_btn);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById7, "findViewById(...)");
            this.fbBtn = (ImageView) viewFindViewById7;
            View viewFindViewById8 = findViewById(R.id.share_btn);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById8, "findViewById(...)");
            this.shareBtn = (ImageView) viewFindViewById8;
            ImageView imageView5 = this.photo;
            if (imageView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("photo");
                throw null;
            }
            // A missing or unreadable path makes decodeFile return null. The check then throws,
            // and the photo stays empty while the rest of the screen is set up.
            Bitmap bitmapDecodeFile = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
            try {
                Intrinsics.checkNotNullExpressionValue(bitmapDecodeFile, "decodeFile(...)");
                imageView5.setImageBitmap(toRoundedBitmap(bitmapDecodeFile));
            } catch (Exception unused) {
            }
            // Preview box with a 2:3 ratio. For thumbSize 1080, the width is 1080/1.4 = 771 and
            // the height is 771 x 1.5 = 1156.
            int i3 = (int) (AppConstant.thumbSize / 1.4d);
            ImageView imageView6 = this.photo;
            if (imageView6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("photo");
                throw null;
            }
            imageView6.getLayoutParams().width = i3;
            ImageView imageView7 = this.photo;
            if (imageView7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("photo");
                throw null;
            }
            imageView7.getLayoutParams().height = (int) (i3 * 1.5d);
            // The share-row buttons are one ninth of thumbSize, for example 120 px at 1080.
            int i4 = AppConstant.thumbSize / 9;
            ImageView imageView8 = this.whatsappBtn;
            if (imageView8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("whatsappBtn");
                throw null;
            }
            imageView8.getLayoutParams().width = i4;
            ImageView imageView9 = this.whatsappBtn;
            if (imageView9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("whatsappBtn");
                throw null;
            }
            imageView9.getLayoutParams().height = i4;
            ImageView imageView10 = this.fbBtn;
            if (imageView10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fbBtn");
                throw null;
            }
            imageView10.getLayoutParams().width = i4;
            ImageView imageView11 = this.fbBtn;
            if (imageView11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fbBtn");
                throw null;
            }
            imageView11.getLayoutParams().height = i4;
            ImageView imageView12 = this.shareBtn;
            if (imageView12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shareBtn");
                throw null;
            }
            imageView12.getLayoutParams().width = i4;
            ImageView imageView13 = this.shareBtn;
            if (imageView13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shareBtn");
                throw null;
            }
            imageView13.getLayoutParams().height = i4;
            ImageView imageView14 = this.setasBtn;
            if (imageView14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("setasBtn");
                throw null;
            }
            imageView14.getLayoutParams().width = i4;
            ImageView imageView15 = this.setasBtn;
            if (imageView15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("setasBtn");
                throw null;
            }
            imageView15.getLayoutParams().height = i4;
            ImageView imageView16 = this.deleteBtn;
            if (imageView16 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deleteBtn");
                throw null;
            }
            imageView16.getLayoutParams().width = i4;
            ImageView imageView17 = this.deleteBtn;
            if (imageView17 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deleteBtn");
                throw null;
            }
            imageView17.getLayoutParams().height = i4;
            View viewFindViewById9 = findViewById(R.id.apps_recycler);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById9, "findViewById(...)");
            RecyclerView recyclerView = (RecyclerView) viewFindViewById9;
            this.appsRecyclerView = recyclerView;
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            RecyclerView recyclerView2 = this.appsRecyclerView;
            if (recyclerView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appsRecyclerView");
                throw null;
            }
            recyclerView2.setAdapter(new ThumbnailAdapter(this, this.callback));
            ImageView imageView18 = this.homeBtn;
            if (imageView18 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("homeBtn");
                throw null;
            }
            // The PhotoActionListener index selects the action. Indices 0 to 6 map one-to-one to
            // these seven buttons.
            imageView18.setOnClickListener(new PhotoActionListener(this, 0));
            ImageView imageView19 = this.backBtn;
            if (imageView19 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("backBtn");
                throw null;
            }
            imageView19.setOnClickListener(new PhotoActionListener(this, 1));
            ImageView imageView20 = this.whatsappBtn;
            if (imageView20 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("whatsappBtn");
                throw null;
            }
            imageView20.setOnClickListener(new PhotoActionListener(this, 2));
            ImageView imageView21 = this.fbBtn;
            if (imageView21 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fbBtn");
                throw null;
            }
            imageView21.setOnClickListener(new PhotoActionListener(this, 3));
            ImageView imageView22 = this.shareBtn;
            if (imageView22 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shareBtn");
                throw null;
            }
            imageView22.setOnClickListener(new PhotoActionListener(this, 4));
            ImageView imageView23 = this.setasBtn;
            if (imageView23 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("setasBtn");
                throw null;
            }
            imageView23.setOnClickListener(new PhotoActionListener(this, 5));
            ImageView imageView24 = this.deleteBtn;
            if (imageView24 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deleteBtn");
                throw null;
            }
            imageView24.setOnClickListener(new PhotoActionListener(this, 6));
            // This passes index 1 to InterstitialCallback, whereas EffectActivity passes 0.
            InterstitialAd.load(this, getResources().getString(R.string.admob_inter_id), new AdRequest(new Callback(23)), new InterstitialCallback(this, 1));
        } catch (Exception unused) {
        }
    }

    /** Resolves a content URI for the photo path through the FileProvider's configured roots. */
    public final Uri getFileUri() {
        Uri uri;
        // A missing extra becomes the literal path "null". That file normally does not exist, so
        // the method returns null.
        File file = new File(String.valueOf(getIntent().getStringExtra("path")));
        // Returns null when the file is absent, and callers must handle that.
        if (file.exists()) {
            // Throws IllegalArgumentException when no configured root contains the file.
            uri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), file);
        } else {
            uri = null;
        }
        return uri;
    }

    public final void showInterstitialAd() {
        try {
            InterstitialAd ad = this.interstitialAd;
            if (ad != null) {
                ad.setFullScreenContentCallback(new AdCallbackForwarder(this, 0));
                // The field is read again before showing, so if it has become null in between,
                // nothing is shown.
                InterstitialAd ad2 = this.interstitialAd;
                if (ad2 != null) {
                    ad2.show(this);
                }
            }
        } catch (Exception unused) {
        }
    }

    public final void showPasteHint() {
        // 1 is Toast.LENGTH_LONG.
        Toast toastMakeText = Toast.makeText(this, "\"Long click on Say something about this photo and click on paste.\"", 1);
        // 17 is Gravity.CENTER, shifted 100 px right and 100 px down.
        toastMakeText.setGravity(17, 100, 100);
        toastMakeText.show();
        // 3500 ms matches the length of a long toast, so the runnable fires about when the hint
        // disappears. The no-argument Handler needs a Looper on the calling thread.
        new Handler().postDelayed(new PhotoActivityRunnable(this, 1), 3500L);
    }
}
