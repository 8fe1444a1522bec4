/*
 * Runs the photo-mix editing screen, set up much like the frame screen but with fewer parts.
 * onCreate shows a banner ad, binds a photo view drawn at 75% opacity, a background view and its
 * two-column grid, two option panels and a brightness seek bar, wires four tool buttons, and opens
 * the gallery picker straight away. There is no shape list here. BackgroundAdapter and
 * MixTouchListener share one MixPickCallbackHolder, and picked images return through
 * pickPhotoLauncher to MixResultCallback. Setup and picker failures become stack-trace reports on
 * a background coroutine. applyGradientOverlay is a standalone helper that returns a new bitmap
 * and only reads its input.
 */
package com.ixritro.women.saree.photo.editor;

import callback.Callback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;

import app.editor.AppConstant;
import app.editor.BackgroundAdapter;
import app.editor.BrightnessSeekBarListener;
import app.editor.AwaitReportBlock;
import app.editor.ErrorReportTask;
import app.editor.MixPickCallbackHolder;
import app.editor.MixResultCallback;
import app.editor.MixTouchListener;
import app.editor.PhotoMixToolListener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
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

public final class PhotoMixActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;

    /**
     * These fields are null until onCreate assigns them. Later reads go through Kotlin lateinit
     * checks whose messages use names such as "photo" and "bg" rather than the field names.
     */
    public ImageView photoView;
    public ImageView bgView;
    public RecyclerView bgRecyclerView;
    public LinearLayout bgLayout;
    public LinearLayout brightLayout;
    public FrameLayout layoutSaving;
    public MixTouchListener touchPhotoMix;
    public SeekBar brightSeekBar;
    public FrameLayout adContainerView;

    // Darkens the edges of the bitmap with four gradients multiplied in from each side.
    public static Bitmap applyGradientOverlay(Bitmap bitmap) {
        // The result has the same size as the input. The input is only drawn from and is never
        // modified.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");

        Canvas canvas = new Canvas(createBitmap);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);

        float widthF = width;
        float heightF = height;

        // Each gradient runs from one edge to the centre, with colour stops at 0 and 0.5: colour
        // 0, transparent, at the edge and -1, opaque white, halfway to the centre. For a 400x300
        // bitmap, the top gradient runs from y=0 to y=150 and is white from y=75 onward. CLAMP
        // keeps it white beyond that point.
        LinearGradient linearGradientTop = new LinearGradient(
                widthF / 2.0f,
                0.0f,
                widthF / 2.0f,
                heightF / 2.0f,
                new int[]{0, -1},
                new float[]{0.0f, 0.5f},
                Shader.TileMode.CLAMP);

        // The bottom gradient mirrors the top one, starting at y=height. For a height of 300 it is
        // white from y=225 upward.
        LinearGradient linearGradientBottom = new LinearGradient(
                widthF / 2.0f,
                heightF,
                widthF / 2.0f,
                heightF / 2.0f,
                new int[]{0, -1},
                new float[]{0.0f, 0.5f},
                Shader.TileMode.CLAMP);

        // The left gradient runs along x from 0 to width/2. With a width of 400 it turns white at
        // x=100.
        LinearGradient linearGradientLeft = new LinearGradient(
                0.0f,
                heightF / 2.0f,
                widthF / 2.0f,
                heightF / 2.0f,
                new int[]{0, -1},
                new float[]{0.0f, 0.5f},
                Shader.TileMode.CLAMP);

        // The right gradient starts at x=width and heads toward the centre. A width of 400 gives
        // white from x=300 leftward.
        LinearGradient linearGradientRight = new LinearGradient(
                widthF,
                heightF / 2.0f,
                widthF / 2.0f,
                heightF / 2.0f,
                new int[]{0, -1},
                new float[]{0.0f, 0.5f},
                Shader.TileMode.CLAMP);

        // Every pass covers the whole bitmap. Under MULTIPLY, opaque white source pixels leave the
        // destination unchanged, so each pass only alters the strip from its edge to a quarter of
        // the way in, and the change is strongest at the edge.
        Paint topPaint = new Paint();
        topPaint.setShader(linearGradientTop);
        topPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(new RectF(0.0f, 0.0f, widthF, heightF), topPaint);

        Paint bottomPaint = new Paint();
        bottomPaint.setShader(linearGradientBottom);
        bottomPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(new RectF(0.0f, 0.0f, widthF, heightF), bottomPaint);

        // Each pass multiplies onto the result of the passes before it. Corner areas lie in two
        // strips and are therefore multiplied twice.
        Paint leftPaint = new Paint();
        leftPaint.setShader(linearGradientLeft);
        leftPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(new RectF(0.0f, 0.0f, widthF, heightF), leftPaint);

        Paint rightPaint = new Paint();
        rightPaint.setShader(linearGradientRight);
        rightPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(new RectF(0.0f, 0.0f, widthF, heightF), rightPaint);

        return createBitmap;
    }

    /**
     * In onCreate this one holder is passed to both BackgroundAdapter and MixTouchListener, so
     * they share it.
     */
    public final MixPickCallbackHolder pickCallback = new MixPickCallbackHolder(0, this);
    /**
     * This is registered in a field initializer because AndroidX requires
     * registerForActivityResult to be called before the activity reaches STARTED. Picked photos go
     * to MixResultCallback with index 0.
     */
    public final ActivityResultLauncher<Intent> pickPhotoLauncher =
            this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MixResultCallback(this, 0));

    /**
     * It uses the same contract as the photo launcher, but its results go to MixResultCallback
     * with index 1.
     */
    public final ActivityResultLauncher<Intent> pickShapeLauncher =
            this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MixResultCallback(this, 1));

    @Override
    public final void onCreate(Bundle bundle) {
        // This is read before super.onCreate. The holder is a final field assigned at
        // construction, so it is already set.
        MixPickCallbackHolder holder = this.pickCallback;
        super.onCreate(bundle);
        // All setup shares one try. The first exception skips the remaining steps, including
        // opening the picker, and is only reported.
        try {
            this.setContentView(R.layout.activity_photo_mix);

            View adContainer = this.findViewById(R.id.adContainerView);
            Intrinsics.checkNotNullExpressionValue(adContainer, "findViewById(...)");
            this.adContainerView = (FrameLayout) adContainer;

            // The banner is added to its container first, and loadAd runs only after the unit id
            // and size are set, which the ads library requires.
            BaseAdView adView = new AdView(this);
            FrameLayout bannerParent = this.adContainerView;
            if (bannerParent == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
                throw null;
            }
            bannerParent.addView(adView);

            String adUnitId = this.getResources().getString(R.string.banner_ad_unit_id);
            adView.setAdUnitId(adUnitId);
            adView.setAdSize(AdSize.BANNER);

            Callback adCallback = new Callback(23);
            adView.loadAd(new AdRequest(adCallback));

            View photoImageView = this.findViewById(R.id.photo);
            Intrinsics.checkNotNullExpressionValue(photoImageView, "findViewById(...)");
            this.photoView = (ImageView) photoImageView;
            // Alpha set in code here overrides any alpha the layout gives this view. The frame
            // screen does not change its photo's alpha.
            this.photoView.setAlpha(0.75f);

            View bgImageView = this.findViewById(R.id.bg);
            Intrinsics.checkNotNullExpressionValue(bgImageView, "findViewById(...)");
            this.bgView = (ImageView) bgImageView;

            View bgRecycler = this.findViewById(R.id.bgRecyclerView);
            Intrinsics.checkNotNullExpressionValue(bgRecycler, "findViewById(...)");
            this.bgRecyclerView = (RecyclerView) bgRecycler;

            View bgLayoutView = this.findViewById(R.id.firstOptionPanel);
            Intrinsics.checkNotNullExpressionValue(bgLayoutView, "findViewById(...)");
            this.bgLayout = (LinearLayout) bgLayoutView;
            // Only the first and third option panels exist on this screen, and both start as GONE.
            this.bgLayout.setVisibility(View.GONE);

            View brightLayoutView = this.findViewById(R.id.thirdOptionPanel);
            Intrinsics.checkNotNullExpressionValue(brightLayoutView, "findViewById(...)");
            this.brightLayout = (LinearLayout) brightLayoutView;
            this.brightLayout.setVisibility(View.GONE);

            View brightSeekBarView = this.findViewById(R.id.brightSeekBar);
            Intrinsics.checkNotNullExpressionValue(brightSeekBarView, "findViewById(...)");
            this.brightSeekBar = (SeekBar) brightSeekBarView;

            View layoutSavingView = this.findViewById(R.id.frameContainer);
            Intrinsics.checkNotNullExpressionValue(layoutSavingView, "findViewById(...)");
            this.layoutSaving = (FrameLayout) layoutSavingView;

            // Integer division truncates. For example, 1080 gives 108, and any thumbSize below 10
            // gives 0. Four template icons are sized here; the frame screen's bottom-shadow icon
            // is not used.
            int templateIconSize = AppConstant.thumbSize / 10;

            // The cast has no null check, so a missing id throws and falls into the catch below.
            View templateTopShadowView = (ImageView) this.findViewById(R.id.iv_template_top_shadow);
            templateTopShadowView.getLayoutParams().width = templateIconSize;
            templateTopShadowView.getLayoutParams().height = templateIconSize;

            View templateBackgroundView = (ImageView) this.findViewById(R.id.iv_template_background);
            templateBackgroundView.getLayoutParams().width = templateIconSize;
            templateBackgroundView.getLayoutParams().height = templateIconSize;

            View templateLayoutView = (ImageView) this.findViewById(R.id.iv_template_layout);
            templateLayoutView.getLayoutParams().width = templateIconSize;
            templateLayoutView.getLayoutParams().height = templateIconSize;

            View templateGradientView = (ImageView) this.findViewById(R.id.iv_template_gradient);
            templateGradientView.getLayoutParams().width = templateIconSize;
            templateGradientView.getLayoutParams().height = templateIconSize;

            ImageView bgToClear = this.bgView;
            if (bgToClear == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bg");
                throw null;
            }
            bgToClear.setBackgroundResource(R.drawable.none);

            RecyclerView bgRecyclerForLayout = this.bgRecyclerView;
            if (bgRecyclerForLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bgRecyclerView");
                throw null;
            }
            // Backgrounds appear in a two-column vertical grid.
            bgRecyclerForLayout.setLayoutManager(new GridLayoutManager(this, 2));

            RecyclerView bgRecyclerForAdapter = this.bgRecyclerView;
            if (bgRecyclerForAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bgRecyclerView");
                throw null;
            }
            bgRecyclerForAdapter.setAdapter(new BackgroundAdapter(this, holder));

            this.touchPhotoMix = new MixTouchListener(this, holder);

            // These matrices are static and outlive the activity. Resetting them on each onCreate
            // stops a new screen from reusing an earlier instance's Matrix objects.
            MixTouchListener.imageMatrix = new Matrix();
            MixTouchListener.savedMatrix = new Matrix();

            ImageView photoForTouch = this.photoView;
            if (photoForTouch == null) {
                Intrinsics.throwUninitializedPropertyAccessException("photo");
                throw null;
            }
            MixTouchListener mixTouchListener = this.touchPhotoMix;
            if (mixTouchListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("touchPhotoMix");
                throw null;
            }
            photoForTouch.setOnTouchListener(mixTouchListener);

            // There are four buttons, with indices 0 to 3. There is no btnFirst here, so
            // btnBackGround gets index 0, whereas on the frame screen its listener gets 1. The
            // casts require each id to be a LinearLayout.
            View backgroundButton = this.findViewById(R.id.btnBackGround);
            ((LinearLayout) backgroundButton).setOnClickListener(new PhotoMixToolListener(this, 0));

            View secondButton = this.findViewById(R.id.btnSecond);
            ((LinearLayout) secondButton).setOnClickListener(new PhotoMixToolListener(this, 1));

            View thirdButton = this.findViewById(R.id.btnThird);
            ((LinearLayout) thirdButton).setOnClickListener(new PhotoMixToolListener(this, 2));

            View fourthButton = this.findViewById(R.id.btnFourth);
            ((LinearLayout) fourthButton).setOnClickListener(new PhotoMixToolListener(this, 3));

            // Progress and max are set before the listener is attached, so these initial values
            // are not passed to BrightnessSeekBarListener. A value of 25 is already within the
            // default maximum of 100.
            View seekBarForProgress = this.brightSeekBar;
            if (seekBarForProgress == null) {
                Intrinsics.throwUninitializedPropertyAccessException("brightSeekBar");
                throw null;
            }
            ((android.widget.ProgressBar) seekBarForProgress).setProgress(25);

            View seekBarForMax = this.brightSeekBar;
            if (seekBarForMax == null) {
                Intrinsics.throwUninitializedPropertyAccessException("brightSeekBar");
                throw null;
            }
            ((android.widget.ProgressBar) seekBarForMax).setMax(100);

            SeekBar seekBar = this.brightSeekBar;
            if (seekBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("brightSeekBar");
                throw null;
            }
            // This screen passes 1 to BrightnessSeekBarListener, and the frame screen passes 0.
            seekBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this, 1));

            // The picker opens as soon as the screen is created, and no shapes are loaded first.
            // selectPhoto catches and reports its own failures.
            this.selectPhoto();
        } catch (Exception exception) {
            // The trace is flattened to a string so the report carries plain text.
            String stackTraceString = ExceptionUtils.stackTraceString(exception);
            // Report the failure in the background; reporting errors are ignored.
            try {
                // The tag identifies this class and method. The report's Deferred is awaited by
                // AwaitReportBlock on the main dispatcher inside GlobalScope, so the job is not
                // bound to this activity's lifecycle.
                Deferred<Boolean> reportJob = Coroutines.startDeferred(new ErrorReportTask("PhotoMixActivity-onCreate()", this, stackTraceString, null));
                Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, reportJob), 2);
            } catch (Exception ignored) {
            }
        }
    }

    public final void selectPhoto() {
        try {
            // ACTION_PICK with an image MIME type asks the user for one image, and the result
            // returns through pickPhotoLauncher to MixResultCallback with index 0.
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // If no app handles the intent, launch throws ActivityNotFoundException. It is caught
            // below and reported, so the screen does not crash.
            this.pickPhotoLauncher.launch(intent);
        } catch (Exception exception) {
            String stackTraceString = ExceptionUtils.stackTraceString(exception);
            try {
                // Reporting matches onCreate's path, with a tag naming selectPhoto.
                Deferred<Boolean> reportJob = Coroutines.startDeferred(new ErrorReportTask(
                        "PhotoMixActivity-selectPhoto()",
                        this,
                        stackTraceString,
                        null));
                Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, reportJob), 2);
            } catch (Exception ignored) {
            }
        }
    }
}
