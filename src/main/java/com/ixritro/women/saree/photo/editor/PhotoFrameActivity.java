package com.ixritro.women.saree.photo.editor;

import callback.Callback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;

import app.editor.AppConstant;
import app.editor.BackgroundAdapter;
import app.editor.BrightnessSeekBarListener;
import app.editor.EffectSaveCoroutine;
import app.editor.ErrorReportTask;
import app.editor.FrameResultCallback;
import app.editor.PhotoFrameToolListener;
import app.editor.PhotoFrameTouchListener;
import app.editor.ThumbnailAdapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import util.ExceptionUtils;

import kotlinx.coroutines.GlobalScope;
import coroutines.Coroutines;
import kotlinx.coroutines.Deferred;

import kotlinx.coroutines.Dispatchers;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Photo-frame editor screen: a touch-movable photo, background and shape lists, a brightness bar,
 * three option panels and a banner ad.
 */
public final class PhotoFrameActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;

    public ImageView bgView;
    public RecyclerView bgRecyclerView;
    public LinearLayout bgLayout;
    public LinearLayout shapeLayout;
    public LinearLayout brightLayout;
    public RecyclerView shapeRecyclerView;
    public FrameLayout layoutSaving;
    public PhotoFrameTouchListener touchPhotoFrame;
    public SeekBar brightSeekBar;
    public FrameLayout adContainerView;
    public ImageView photoView;

    /**
     * The background adapter, the photo touch listener and the shape adapter created in onCreate
     * all share this one callback.
     */
    public final Callback pickCallback = new Callback(29, this);
    /**
     * Both launchers are built in field initializers, so they exist before onCreate runs.
     * FrameResultCallback index 0 serves pickPhotoLauncher and index 1 serves pickShapeLauncher.
     */
    public final ActivityResultLauncher<Intent> pickPhotoLauncher =
            this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FrameResultCallback(this, 0));
    public final ActivityResultLauncher<Intent> pickShapeLauncher =
            this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FrameResultCallback(this, 1));

    // Multiplies the second bitmap onto the first and draws the third on top.
    public static Bitmap blendLayers(Bitmap bitmap, Bitmap bitmap2, Bitmap bitmap3) {
        // The output takes the size of the first bitmap. The other two are drawn unscaled at the
        // origin, so larger ones are cut off and smaller ones cover only the top-left area.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");

        Canvas canvas = new Canvas(createBitmap);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);

        Paint paint = new Paint();
        // MULTIPLY multiplies each channel, alpha included. White leaves the first layer
        // unchanged, black turns it black, and a channel value of 200 times 128 gives about 100 on
        // the 0–255 scale.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        canvas.drawBitmap(bitmap2, 0.0f, 0.0f, paint);

        // This layer is drawn with no paint, so it uses normal source-over and is not darkened by
        // the multiply step.
        canvas.drawBitmap(bitmap3, 0.0f, 0.0f, null);
        return createBitmap;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Callback callback = this.pickCallback;
        // super.onCreate has to run before setContentView and every findViewById below.
        super.onCreate(bundle);
        // Any exception during setup is caught and reported here, so the activity stays open with
        // whatever views were already bound.
        try {
            this.setContentView(R.layout.activity_photo_frame);

            View findViewById = this.findViewById(R.id.adContainerView);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.adContainerView = (FrameLayout) findViewById;

            BaseAdView adView2 = new AdView(this);
            FrameLayout frameLayout = this.adContainerView;
            if (frameLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
                throw null;
            }
            frameLayout.addView(adView2);

            String adUnitId = this.getResources().getString(R.string.banner_ad_unit_id);
            adView2.setAdUnitId(adUnitId);
            adView2.setAdSize(AdSize.BANNER);

            Callback adCallback = new Callback(23);
            adView2.loadAd(new AdRequest(adCallback));

            View findViewById2 = this.findViewById(R.id.photo);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            this.photoView = (ImageView) findViewById2;

            View findViewById3 = this.findViewById(R.id.bg);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
            this.bgView = (ImageView) findViewById3;

            View findViewById4 = this.findViewById(R.id.shapeRecyclerView);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
            this.shapeRecyclerView = (RecyclerView) findViewById4;

            View findViewById5 = this.findViewById(R.id.bgRecyclerView);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
            this.bgRecyclerView = (RecyclerView) findViewById5;

            View findViewById6 = this.findViewById(R.id.firstOptionPanel);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
            this.bgLayout = (LinearLayout) findViewById6;
            // All three option panels start hidden.
            this.bgLayout.setVisibility(View.GONE);

            View findViewById7 = this.findViewById(R.id.secondOptionPanel);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
            this.shapeLayout = (LinearLayout) findViewById7;
            this.shapeLayout.setVisibility(View.GONE);

            View findViewById8 = this.findViewById(R.id.thirdOptionPanel);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
            this.brightLayout = (LinearLayout) findViewById8;
            this.brightLayout.setVisibility(View.GONE);

            View findViewById9 = this.findViewById(R.id.brightSeekBar);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
            this.brightSeekBar = (SeekBar) findViewById9;

            View findViewById10 = this.findViewById(R.id.frameContainer);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(...)");
            this.layoutSaving = (FrameLayout) findViewById10;

            // This is integer division: a thumbSize of 1080 gives 108 px, and any value under 10
            // gives 0.
            int i2 = AppConstant.thumbSize / 10;

            // These lookups have no null check, so a missing view throws into the catch below. The
            // sizes are set before the first layout pass, so no requestLayout call is needed.
            View findViewById11 = (ImageView) this.findViewById(R.id.iv_template_top_shadow);
            findViewById11.getLayoutParams().width = i2;
            findViewById11.getLayoutParams().height = i2;

            View findViewById12 = (ImageView) this.findViewById(R.id.iv_template_background);
            findViewById12.getLayoutParams().width = i2;
            findViewById12.getLayoutParams().height = i2;

            View findViewById13 = (ImageView) this.findViewById(R.id.iv_template_bottom_shadow);
            findViewById13.getLayoutParams().width = i2;
            findViewById13.getLayoutParams().height = i2;

            View findViewById14 = (ImageView) this.findViewById(R.id.iv_template_layout);
            findViewById14.getLayoutParams().width = i2;
            findViewById14.getLayoutParams().height = i2;

            View findViewById15 = (ImageView) this.findViewById(R.id.iv_template_gradient);
            findViewById15.getLayoutParams().width = i2;
            findViewById15.getLayoutParams().height = i2;

            ImageView imageView = this.bgView;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bg");
                throw null;
            }
            imageView.setBackgroundResource(R.drawable.none);

            RecyclerView recyclerView = this.bgRecyclerView;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bgRecyclerView");
                throw null;
            }
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

            RecyclerView recyclerView2 = this.bgRecyclerView;
            if (recyclerView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bgRecyclerView");
                throw null;
            }
            recyclerView2.setAdapter(new BackgroundAdapter(this, callback));

            this.touchPhotoFrame = new PhotoFrameTouchListener(this, callback);
            // These matrices are static and outlive this activity. Fresh instances keep a new
            // screen from inheriting an old transform, and they are set before the listener is
            // attached, so no touch sees a stale matrix.
            PhotoFrameTouchListener.currentMatrix = new Matrix();
            PhotoFrameTouchListener.savedMatrix = new Matrix();

            ImageView imageView2 = this.photoView;
            if (imageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("photo");
                throw null;
            }
            PhotoFrameTouchListener photoFrameTouchListener = this.touchPhotoFrame;
            if (photoFrameTouchListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("touchPhotoFrame");
                throw null;
            }
            imageView2.setOnTouchListener(photoFrameTouchListener);

            RecyclerView recyclerView3 = this.shapeRecyclerView;
            if (recyclerView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shapeRecyclerView");
                throw null;
            }
            recyclerView3.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            RecyclerView recyclerView4 = this.shapeRecyclerView;
            if (recyclerView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shapeRecyclerView");
                throw null;
            }
            recyclerView4.setAdapter(new ThumbnailAdapter(this, callback));

            // The index picks which tool action the shared listener class runs; this screen uses 0
            // to 4.
            View findViewById16 = this.findViewById(R.id.btnFirst);
            ((LinearLayout) findViewById16).setOnClickListener(new PhotoFrameToolListener(this, 0));

            View findViewById17 = this.findViewById(R.id.btnBackGround);
            ((LinearLayout) findViewById17).setOnClickListener(new PhotoFrameToolListener(this, 1));

            View findViewById18 = this.findViewById(R.id.btnSecond);
            ((LinearLayout) findViewById18).setOnClickListener(new PhotoFrameToolListener(this, 2));

            View findViewById19 = this.findViewById(R.id.btnThird);
            ((LinearLayout) findViewById19).setOnClickListener(new PhotoFrameToolListener(this, 3));

            View findViewById20 = this.findViewById(R.id.btnFourth);
            ((LinearLayout) findViewById20).setOnClickListener(new PhotoFrameToolListener(this, 4));

            // Progress is set before the listener is attached, so the starting value of 25 never
            // reaches BrightnessSeekBarListener. Because 25 fits the default ProgressBar maximum
            // of 100, setting it before setMax does not clamp it.
            View findViewById21 = this.brightSeekBar;
            if (findViewById21 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("brightSeekBar");
                throw null;
            }
            ((android.widget.ProgressBar) findViewById21).setProgress(25);

            View findViewById22 = this.brightSeekBar;
            if (findViewById22 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("brightSeekBar");
                throw null;
            }
            ((android.widget.ProgressBar) findViewById22).setMax(100);

            SeekBar seekBar = this.brightSeekBar;
            if (seekBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("brightSeekBar");
                throw null;
            }
            // This screen passes index 0; PhotoMixActivity passes 1 to the same class.
            seekBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this, 0));

            Object obj = AppConstant.prefs;
            // Shapes are loaded before the picker opens.
            AppConstant.loadShapes2(this);
            // The picker opens as soon as the screen is created. selectPhoto2 catches and reports
            // its own failures.
            this.selectPhoto2();
        } catch (Exception exception) {
            String stackTraceString = ExceptionUtils.stackTraceString(exception);
            // Report the failure in the background; reporting errors are ignored.
            try {
                // The tag names the screen and method so that reports can be told apart.
                Deferred<Boolean> coroutineScope = Coroutines.startDeferred(new ErrorReportTask("PhotoFrameActivity-onCreate()", this, stackTraceString, null));
                Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new EffectSaveCoroutine(null, coroutineScope), 2);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Opens the system image picker through pickPhotoLauncher; the chosen image is handled by
     * FrameResultCallback with index 0.
     */
    public final void selectPhoto2() {
        try {
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            // 3 is FLAG_GRANT_READ_URI_PERMISSION (1) plus FLAG_GRANT_WRITE_URI_PERMISSION (2).
            intent.addFlags(3);
            this.pickPhotoLauncher.launch(intent);
        } catch (Exception exception) {
            String stackTraceString = ExceptionUtils.stackTraceString(exception);
            try {
                Deferred<Boolean> coroutineScope = Coroutines.startDeferred(new ErrorReportTask(
                        "PhotoFrameActivity-selectPhoto()",
                        this,
                        stackTraceString,
                        null));
                Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new EffectSaveCoroutine(null, coroutineScope), 2);
            } catch (Exception ignored) {
            }
        }
    }
}
