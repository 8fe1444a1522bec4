/*
 * Shows a saved photo whose file path arrives in the "path" intent extra, reduced and drawn with
 * rounded, white-bordered corners by toRoundedBitmap. onCreate sizes the preview and buttons from
 * AppConstant.thumbSize, fills a horizontal list with ThumbnailAdapter, and wires seven buttons to
 * PhotoActionListener with codes 0 to 6. It also starts an interstitial load whose result goes to
 * InterstitialCallback. Back presses show a stored interstitial if there is one and otherwise
 * finish the activity. getFileUri turns the same path into a FileProvider content URI, and
 * showPasteHint shows a toast and schedules a follow-up runnable.
 */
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
import android.view.Gravity;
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

public final class PhotoActivity extends AppCompatActivity {

    public static final int defaultIndex = 0;

    public RecyclerView appsRecyclerView;

    /**
     * Read by onBackPressed and showInterstitialAd but never assigned in this class, so both paths
     * depend on other code storing an ad.
     */
    public InterstitialAd interstitialAd;

    public ImageView setasBtn;

    public ImageView fbBtn;

    public ImageView deleteBtn;

    /**
     * Starts at 1 and is not read or changed anywhere in this class.
     */
    public int currentMode = 1;

    /**
     * Starts true, and only onBackPressed changes it here.
     */
    public boolean isActive = true;

    /**
     * Passed to the app list's ThumbnailAdapter. EffectActivity builds its own callback with a
     * different code.
     */
    public final Callback callback = new Callback(28, this);

    public ImageView photo;

    public ImageView whatsappBtn;

    public ImageView homeBtn;

    public ImageView backBtn;

    public ImageView shareBtn;

    /** Scales the bitmap down to the screen size and draws it with rounded, white-bordered corners. */
    public static Bitmap toRoundedBitmap(Bitmap bitmap) {
        // The divisor is at least 1 and grows as the width passes each multiple of thumbSize. With
        // thumbSize 1080, a 3000 px wide photo gives 3000/1080 + 1 = 3, so it becomes 1000 px
        // wide, while a 1000 px photo keeps divisor 1. A photo exactly 1080 px wide is halved.
        int divisor = (bitmap.getWidth() / AppConstant.thumbSize) + 1;
        // This sits outside the try blocks. If either scaled side comes out as 0, for example a
        // height smaller than the divisor, createScaledBitmap throws to the caller.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / divisor, bitmap.getHeight() / divisor, true);
        Intrinsics.checkNotNullExpressionValue(scaledBitmap, "createScaledBitmap(...)");
        // A transparent bitmap the size of the scaled photo. If copying it fails, this blank
        // bitmap is what gets returned.
        Bitmap blankBitmap = Bitmap.createBitmap(scaledBitmap.getWidth(), scaledBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(blankBitmap, "createBitmap(...)");
        Bitmap fallbackBitmap = blankBitmap;
        try {
            // The copy is the bitmap that gets drawn on and returned. Once it exists, a failure
            // while drawing returns it partly drawn rather than blank.
            Bitmap roundedBitmap = blankBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Intrinsics.checkNotNullExpressionValue(roundedBitmap, "copy(...)");
            fallbackBitmap = roundedBitmap;
            try {
                Canvas canvas = new Canvas(roundedBitmap);
                Rect rect = new Rect(0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight());
                RectF rectF = new RectF(rect);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                canvas.drawARGB(0, 0, 0, 0);
                paint.setColor(Color.parseColor("#FFFFFFFF"));
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // The opaque white rounded rectangle, with 25 px corner radii, acts as the mask
                // for the next draw.
                canvas.drawRoundRect(rectF, 25.0f, 25.0f, paint);
                // With SRC_IN, photo pixels survive only where the mask is already opaque, so the
                // corners outside the rounded rectangle stay transparent.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                paint.setMaskFilter(new BlurMaskFilter(2.0f, BlurMaskFilter.Blur.NORMAL));
                canvas.drawBitmap(scaledBitmap, 0.0f, 0.0f, paint);
                // The paint still carries SRC_IN and the blur, so the border lands only on pixels
                // that are already opaque. The 10 px stroke is centred on the edge, so about 5 px
                // falls inside the bitmap.
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(10.0f);
                canvas.drawRoundRect(rectF, 25.0f, 25.0f, paint);
                // The result keeps the scaled size, not the original photo's size.
                return roundedBitmap;
            } catch (Exception e) {
                return fallbackBitmap;
            }
        } catch (Exception e) {
            return blankBitmap;
        }
    }

    @Override
    public final void onBackPressed() {
        // Nothing in this class reads this flag. It is cleared before either branch runs.
        this.isActive = false;
        // When an ad is stored, this method only shows it and does not call finish() itself.
        if (this.interstitialAd != null) {
            showInterstitialAd();
        } else {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Every exception during setup is swallowed without a report, so a failure partway through
        // leaves the remaining buttons unsized and unwired.
        try {
            setContentView(R.layout.activity_photo);
            View homeView = findViewById(R.id.home_btn);
            Intrinsics.checkNotNullExpressionValue(homeView, "findViewById(...)");
            this.homeBtn = (ImageView) homeView;
            View backView = findViewById(R.id.back_btn);
            Intrinsics.checkNotNullExpressionValue(backView, "findViewById(...)");
            this.backBtn = (ImageView) backView;
            // Integer division, so a thumbSize of 1080 gives 108 px for both navigation buttons.
            int navButtonSize = AppConstant.thumbSize / 10;
            ImageView homeBtnForWidth = this.homeBtn;
            if (homeBtnForWidth == null) {
                Intrinsics.throwUninitializedPropertyAccessException("homeBtn");
                throw null;
            }
            homeBtnForWidth.getLayoutParams().width = navButtonSize;
            ImageView homeBtnForHeight = this.homeBtn;
            if (homeBtnForHeight == null) {
                Intrinsics.throwUninitializedPropertyAccessException("homeBtn");
                throw null;
            }
            homeBtnForHeight.getLayoutParams().height = navButtonSize;
            ImageView backBtnForWidth = this.backBtn;
            if (backBtnForWidth == null) {
                Intrinsics.throwUninitializedPropertyAccessException("backBtn");
                throw null;
            }
            backBtnForWidth.getLayoutParams().width = navButtonSize;
            ImageView backBtnForHeight = this.backBtn;
            if (backBtnForHeight == null) {
                Intrinsics.throwUninitializedPropertyAccessException("backBtn");
                throw null;
            }
            backBtnForHeight.getLayoutParams().height = navButtonSize;
            View photoView = findViewById(R.id.photo_view);
            Intrinsics.checkNotNullExpressionValue(photoView, "findViewById(...)");
            this.photo = (ImageView) photoView;
            View setasView = findViewById(R.id.setas_btn);
            Intrinsics.checkNotNullExpressionValue(setasView, "findViewById(...)");
            this.setasBtn = (ImageView) setasView;
            View deleteView = findViewById(R.id.delete_btn);
            Intrinsics.checkNotNullExpressionValue(deleteView, "findViewById(...)");
            this.deleteBtn = (ImageView) deleteView;
            View whatsappView = findViewById(R.id.whatsapp_btn);
            Intrinsics.checkNotNullExpressionValue(whatsappView, "findViewById(...)");
            this.whatsappBtn = (ImageView) whatsappView;
            View fbView = findViewById(R.id.fb_btn);
            Intrinsics.checkNotNullExpressionValue(fbView, "findViewById(...)");
            this.fbBtn = (ImageView) fbView;
            View shareView = findViewById(R.id.share_btn);
            Intrinsics.checkNotNullExpressionValue(shareView, "findViewById(...)");
            this.shareBtn = (ImageView) shareView;
            ImageView photoForBitmap = this.photo;
            if (photoForBitmap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("photo");
                throw null;
            }
            // A missing or unreadable path makes decodeFile return null. The check then throws,
            // and the photo stays empty while the rest of the screen is set up.
            Bitmap photoBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
            try {
                Intrinsics.checkNotNullExpressionValue(photoBitmap, "decodeFile(...)");
                // This catch also absorbs any exception thrown by toRoundedBitmap, such as a zero
                // scaled size. The photo view then stays empty.
                photoForBitmap.setImageBitmap(toRoundedBitmap(photoBitmap));
            } catch (Exception e) {
            }
            // The width is thumbSize / 1.4, truncated, and the height is 1.5 times that, giving a
            // 2:3 frame. With 1080, the width is 771 and the height is (int) 1156.5 = 1156.
            int previewWidth = (int) (AppConstant.thumbSize / 1.4d);
            ImageView photoForWidth = this.photo;
            if (photoForWidth == null) {
                Intrinsics.throwUninitializedPropertyAccessException("photo");
                throw null;
            }
            photoForWidth.getLayoutParams().width = previewWidth;
            ImageView photoForHeight = this.photo;
            if (photoForHeight == null) {
                Intrinsics.throwUninitializedPropertyAccessException("photo");
                throw null;
            }
            photoForHeight.getLayoutParams().height = (int) (previewWidth * 1.5d);
            // Share-row buttons are a bit larger than the navigation buttons, for example 1080 / 9
            // = 120 px against 108 px.
            int shareRowButtonSize = AppConstant.thumbSize / 9;
            ImageView whatsappBtnForWidth = this.whatsappBtn;
            if (whatsappBtnForWidth == null) {
                Intrinsics.throwUninitializedPropertyAccessException("whatsappBtn");
                throw null;
            }
            whatsappBtnForWidth.getLayoutParams().width = shareRowButtonSize;
            ImageView whatsappBtnForHeight = this.whatsappBtn;
            if (whatsappBtnForHeight == null) {
                Intrinsics.throwUninitializedPropertyAccessException("whatsappBtn");
                throw null;
            }
            whatsappBtnForHeight.getLayoutParams().height = shareRowButtonSize;
            ImageView fbBtnForWidth = this.fbBtn;
            if (fbBtnForWidth == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fbBtn");
                throw null;
            }
            fbBtnForWidth.getLayoutParams().width = shareRowButtonSize;
            ImageView fbBtnForHeight = this.fbBtn;
            if (fbBtnForHeight == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fbBtn");
                throw null;
            }
            fbBtnForHeight.getLayoutParams().height = shareRowButtonSize;
            ImageView shareBtnForWidth = this.shareBtn;
            if (shareBtnForWidth == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shareBtn");
                throw null;
            }
            shareBtnForWidth.getLayoutParams().width = shareRowButtonSize;
            ImageView shareBtnForHeight = this.shareBtn;
            if (shareBtnForHeight == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shareBtn");
                throw null;
            }
            shareBtnForHeight.getLayoutParams().height = shareRowButtonSize;
            ImageView setasBtnForWidth = this.setasBtn;
            if (setasBtnForWidth == null) {
                Intrinsics.throwUninitializedPropertyAccessException("setasBtn");
                throw null;
            }
            setasBtnForWidth.getLayoutParams().width = shareRowButtonSize;
            ImageView setasBtnForHeight = this.setasBtn;
            if (setasBtnForHeight == null) {
                Intrinsics.throwUninitializedPropertyAccessException("setasBtn");
                throw null;
            }
            setasBtnForHeight.getLayoutParams().height = shareRowButtonSize;
            ImageView deleteBtnForWidth = this.deleteBtn;
            if (deleteBtnForWidth == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deleteBtn");
                throw null;
            }
            deleteBtnForWidth.getLayoutParams().width = shareRowButtonSize;
            ImageView deleteBtnForHeight = this.deleteBtn;
            if (deleteBtnForHeight == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deleteBtn");
                throw null;
            }
            deleteBtnForHeight.getLayoutParams().height = shareRowButtonSize;
            View appsView = findViewById(R.id.apps_recycler);
            Intrinsics.checkNotNullExpressionValue(appsView, "findViewById(...)");
            RecyclerView recyclerView = (RecyclerView) appsView;
            this.appsRecyclerView = recyclerView;
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            RecyclerView appsRecyclerForAdapter = this.appsRecyclerView;
            if (appsRecyclerForAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appsRecyclerView");
                throw null;
            }
            appsRecyclerForAdapter.setAdapter(new ThumbnailAdapter(this, this.callback));
            ImageView homeBtnForClick = this.homeBtn;
            if (homeBtnForClick == null) {
                Intrinsics.throwUninitializedPropertyAccessException("homeBtn");
                throw null;
            }
            // Each button gets a distinct code, and PhotoActionListener uses that code to pick the
            // action.
            homeBtnForClick.setOnClickListener(new PhotoActionListener(this, 0));
            ImageView backBtnForClick = this.backBtn;
            if (backBtnForClick == null) {
                Intrinsics.throwUninitializedPropertyAccessException("backBtn");
                throw null;
            }
            backBtnForClick.setOnClickListener(new PhotoActionListener(this, 1));
            ImageView whatsappBtnForClick = this.whatsappBtn;
            if (whatsappBtnForClick == null) {
                Intrinsics.throwUninitializedPropertyAccessException("whatsappBtn");
                throw null;
            }
            whatsappBtnForClick.setOnClickListener(new PhotoActionListener(this, 2));
            ImageView fbBtnForClick = this.fbBtn;
            if (fbBtnForClick == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fbBtn");
                throw null;
            }
            fbBtnForClick.setOnClickListener(new PhotoActionListener(this, 3));
            ImageView shareBtnForClick = this.shareBtn;
            if (shareBtnForClick == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shareBtn");
                throw null;
            }
            shareBtnForClick.setOnClickListener(new PhotoActionListener(this, 4));
            ImageView setasBtnForClick = this.setasBtn;
            if (setasBtnForClick == null) {
                Intrinsics.throwUninitializedPropertyAccessException("setasBtn");
                throw null;
            }
            setasBtnForClick.setOnClickListener(new PhotoActionListener(this, 5));
            ImageView deleteBtnForClick = this.deleteBtn;
            if (deleteBtnForClick == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deleteBtn");
                throw null;
            }
            deleteBtnForClick.setOnClickListener(new PhotoActionListener(this, 6));
            // Code 1 tells this screen's load apart from EffectActivity's, which uses code 0.
            InterstitialAd.load(this, getResources().getString(R.string.admob_inter_id), new AdRequest(new Callback(23)), new InterstitialCallback(this, 1));
        } catch (Exception e) {
        }
    }

    /** Resolves a content URI for the photo path through the FileProvider's configured roots. */
    public final Uri getFileUri() {
        Uri uri;
        // getStringExtra returns null when the extra is missing, and String.valueOf then yields
        // the text "null". That path normally does not exist, so the method returns null.
        File file = new File(String.valueOf(getIntent().getStringExtra("path")));
        // Callers must handle a null result whenever the file is absent.
        if (file.exists()) {
            // Throws IllegalArgumentException when no configured root contains the file.
            uri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), file);
        } else {
            uri = null;
        }
        return uri;
    }

    /**
     * The full-screen callback is attached before show, so it receives this display's events. Any
     * exception is swallowed, and when the field is null nothing happens at all.
     */
    public final void showInterstitialAd() {
        try {
            InterstitialAd ad = this.interstitialAd;
            if (ad != null) {
                ad.setFullScreenContentCallback(new AdCallbackForwarder(this, 0));
                InterstitialAd latestAd = this.interstitialAd;
                if (latestAd != null) {
                    latestAd.show(this);
                }
            }
        } catch (Exception e) {
        }
    }

    public final void showPasteHint() {
        // LENGTH_LONG usually shows the toast for about 3.5 s, which matches the delay below.
        Toast hintToast = Toast.makeText(this, "\"Long click on Say something about this photo and click on paste.\"", Toast.LENGTH_LONG);
        // Centred, shifted 100 px right and 100 px down.
        hintToast.setGravity(Gravity.CENTER, 100, 100);
        hintToast.show();
        // The no-argument Handler binds to the calling thread's looper, so this method must run on
        // a looper thread such as the main thread. After 3500 ms, PhotoActivityRunnable runs with
        // code 1.
        new Handler().postDelayed(new PhotoActivityRunnable(this, 1), 3500L);
    }
}
