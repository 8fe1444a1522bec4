/*
 * Runs the photo-frame editing screen. onCreate inflates the layout, places a banner ad in its
 * container, binds the photo, background, option panels and seek bar into fields, sets up the
 * background grid and the horizontal shape list, wires five tool buttons, and then opens the
 * gallery picker through selectPhoto. The chosen image returns through pickPhotoLauncher to
 * FrameResultCallback. BackgroundAdapter, ThumbnailAdapter and PhotoFrameTouchListener all receive
 * the same pickCallback instance. Setup and picker failures are caught and sent as stack-trace
 * reports on a background coroutine, so they do not crash the screen. blendLayers is a standalone
 * helper that composes three bitmaps.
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

public final class PhotoFrameActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;

    /**
     * These view fields are null until onCreate assigns them. Each later read is guarded by a
     * Kotlin lateinit check that throws UninitializedPropertyAccessException naming the property.
     * The names in those exceptions, such as "bg" and "photo", differ from the field names bgView
     * and photoView.
     */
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
     * In onCreate this one instance is passed to BackgroundAdapter, ThumbnailAdapter and
     * PhotoFrameTouchListener, so all three share it.
     */
    public final Callback pickCallback = new Callback(29, this);
    /**
     * This is registered in a field initializer because AndroidX requires
     * registerForActivityResult to be called before the activity reaches STARTED, and registering
     * later throws. Picked photos are delivered to FrameResultCallback with index 0.
     */
    public final ActivityResultLauncher<Intent> pickPhotoLauncher =
            this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FrameResultCallback(this, 0));
    /**
     * It uses the same contract and timing as the photo launcher, but its results go to
     * FrameResultCallback with index 1.
     */
    public final ActivityResultLauncher<Intent> pickShapeLauncher =
            this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FrameResultCallback(this, 1));

    // Multiplies the second bitmap onto the first and draws the third on top.
    public static Bitmap blendLayers(Bitmap photoBitmap, Bitmap frameBitmap, Bitmap borderBitmap) {
        // The output takes the photo's size. The other two bitmaps are drawn unscaled at the
        // origin, so any part beyond the photo's bounds is clipped, and a smaller bitmap covers
        // only the top-left region. ARGB_8888 keeps an alpha channel.
        Bitmap blended = Bitmap.createBitmap(photoBitmap.getWidth(), photoBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // This is a Kotlin runtime check that throws, carrying the given text, if createBitmap
        // returned null.
        Intrinsics.checkNotNullExpressionValue(blended, "createBitmap(...)");

        Canvas canvas = new Canvas(blended);
        // A null paint draws with the default source-over mode, so the photo is copied unchanged
        // onto the empty canvas.
        canvas.drawBitmap(photoBitmap, 0.0f, 0.0f, null);

        Paint paint = new Paint();
        // Under MULTIPLY the alpha and each colour channel become the product of source and
        // destination. Opaque white frame pixels therefore leave the photo unchanged, and darker
        // frame pixels darken it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        canvas.drawBitmap(frameBitmap, 0.0f, 0.0f, paint);

        // The border is drawn last with source-over, so wherever it is opaque it covers the result
        // of both earlier steps.
        canvas.drawBitmap(borderBitmap, 0.0f, 0.0f, null);
        return blended;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // This is read before super.onCreate. pickCallback is a final field assigned at
        // construction, so it is already set here.
        Callback callback = this.pickCallback;
        super.onCreate(bundle);
        // All setup runs in one try. The first exception stops the remaining steps, and the screen
        // keeps whatever was bound up to that point. The catch only reports the failure.
        try {
            this.setContentView(R.layout.activity_photo_frame);

            View adContainer = this.findViewById(R.id.adContainerView);
            Intrinsics.checkNotNullExpressionValue(adContainer, "findViewById(...)");
            this.adContainerView = (FrameLayout) adContainer;

            // The banner is added to its container first, and loadAd runs only after the unit id
            // and size are set. The ads library requires both before a load.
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

            View bgImageView = this.findViewById(R.id.bg);
            Intrinsics.checkNotNullExpressionValue(bgImageView, "findViewById(...)");
            this.bgView = (ImageView) bgImageView;

            View shapeRecycler = this.findViewById(R.id.shapeRecyclerView);
            Intrinsics.checkNotNullExpressionValue(shapeRecycler, "findViewById(...)");
            this.shapeRecyclerView = (RecyclerView) shapeRecycler;

            View bgRecycler = this.findViewById(R.id.bgRecyclerView);
            Intrinsics.checkNotNullExpressionValue(bgRecycler, "findViewById(...)");
            this.bgRecyclerView = (RecyclerView) bgRecycler;

            View bgLayoutView = this.findViewById(R.id.firstOptionPanel);
            Intrinsics.checkNotNullExpressionValue(bgLayoutView, "findViewById(...)");
            this.bgLayout = (LinearLayout) bgLayoutView;
            // The three option panels start as GONE, so they take no layout space until something
            // makes them visible.
            this.bgLayout.setVisibility(View.GONE);

            View shapeLayoutView = this.findViewById(R.id.secondOptionPanel);
            Intrinsics.checkNotNullExpressionValue(shapeLayoutView, "findViewById(...)");
            this.shapeLayout = (LinearLayout) shapeLayoutView;
            this.shapeLayout.setVisibility(View.GONE);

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

            // Integer division truncates. A thumbSize of 1080 gives 108, and any value below 10
            // gives 0, which sizes all five template icons to zero pixels.
            int templateIconSize = AppConstant.thumbSize / 10;

            // These views are cast without a null check, so a missing id throws here and lands in
            // the catch below. Writing the layout params directly works because the first layout
            // pass has not yet run during onCreate.
            View templateTopShadowView = (ImageView) this.findViewById(R.id.iv_template_top_shadow);
            templateTopShadowView.getLayoutParams().width = templateIconSize;
            templateTopShadowView.getLayoutParams().height = templateIconSize;

            View templateBackgroundView = (ImageView) this.findViewById(R.id.iv_template_background);
            templateBackgroundView.getLayoutParams().width = templateIconSize;
            templateBackgroundView.getLayoutParams().height = templateIconSize;

            View templateBottomShadowView = (ImageView) this.findViewById(R.id.iv_template_bottom_shadow);
            templateBottomShadowView.getLayoutParams().width = templateIconSize;
            templateBottomShadowView.getLayoutParams().height = templateIconSize;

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
            // Backgrounds are shown in a two-column vertical grid.
            bgRecyclerForLayout.setLayoutManager(new GridLayoutManager(this, 2));

            RecyclerView bgRecyclerForAdapter = this.bgRecyclerView;
            if (bgRecyclerForAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bgRecyclerView");
                throw null;
            }
            bgRecyclerForAdapter.setAdapter(new BackgroundAdapter(this, callback));

            this.touchPhotoFrame = new PhotoFrameTouchListener(this, callback);
            // These matrices are static, so they outlive any one activity. Replacing them on each
            // onCreate gives the new screen fresh Matrix objects instead of ones left by an
            // earlier instance.
            PhotoFrameTouchListener.currentMatrix = new Matrix();
            PhotoFrameTouchListener.savedMatrix = new Matrix();

            ImageView photoForTouch = this.photoView;
            if (photoForTouch == null) {
                Intrinsics.throwUninitializedPropertyAccessException("photo");
                throw null;
            }
            PhotoFrameTouchListener photoFrameTouchListener = this.touchPhotoFrame;
            if (photoFrameTouchListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("touchPhotoFrame");
                throw null;
            }
            photoForTouch.setOnTouchListener(photoFrameTouchListener);

            RecyclerView shapeRecyclerForLayout = this.shapeRecyclerView;
            if (shapeRecyclerForLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shapeRecyclerView");
                throw null;
            }
            // Shapes scroll in a single horizontal row in normal, not reversed, order.
            shapeRecyclerForLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            RecyclerView shapeRecyclerForAdapter = this.shapeRecyclerView;
            if (shapeRecyclerForAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shapeRecyclerView");
                throw null;
            }
            shapeRecyclerForAdapter.setAdapter(new ThumbnailAdapter(this, callback));

            // Each tool button gets its own PhotoFrameToolListener. The integer, 0 to 4, is the
            // only thing that distinguishes the five listeners. The casts require each of these
            // ids to be a LinearLayout in the layout.
            View firstButton = this.findViewById(R.id.btnFirst);
            ((LinearLayout) firstButton).setOnClickListener(new PhotoFrameToolListener(this, 0));

            View backgroundButton = this.findViewById(R.id.btnBackGround);
            ((LinearLayout) backgroundButton).setOnClickListener(new PhotoFrameToolListener(this, 1));

            View secondButton = this.findViewById(R.id.btnSecond);
            ((LinearLayout) secondButton).setOnClickListener(new PhotoFrameToolListener(this, 2));

            View thirdButton = this.findViewById(R.id.btnThird);
            ((LinearLayout) thirdButton).setOnClickListener(new PhotoFrameToolListener(this, 3));

            View fourthButton = this.findViewById(R.id.btnFourth);
            ((LinearLayout) fourthButton).setOnClickListener(new PhotoFrameToolListener(this, 4));

            // Progress is set before the change listener is attached, so these initial values are
            // not passed to BrightnessSeekBarListener. A value of 25 already fits within the
            // default maximum of 100 before setMax runs.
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
            // This screen passes 0 to BrightnessSeekBarListener, and PhotoMixActivity passes 1 to
            // the same class.
            seekBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this, 0));

            Object prefs = AppConstant.prefs;
            AppConstant.loadShapes(this);
            // The picker opens as soon as the screen is created. selectPhoto catches and reports
            // its own failures.
            this.selectPhoto();
        } catch (Exception exception) {
            // The stack trace is turned into a string first, so the report carries plain text.
            String stackTraceString = ExceptionUtils.stackTraceString(exception);
            // Report the failure in the background; reporting errors are ignored.
            try {
                // The tag names the class and method, so reports from onCreate and selectPhoto can
                // be told apart. The Deferred holding the report task is awaited by
                // AwaitReportBlock in a coroutine on the main dispatcher. Because it runs in
                // GlobalScope, the job is not tied to this activity's lifecycle.
                Deferred<Boolean> reportJob = Coroutines.startDeferred(new ErrorReportTask("PhotoFrameActivity-onCreate()", this, stackTraceString, null));
                Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, reportJob), 2);
            } catch (Exception ignored) {
            }
        }
    }

    public final void selectPhoto() {
        try {
            // ACTION_PICK with an image MIME type asks the user to choose one image. The result
            // comes back through pickPhotoLauncher to FrameResultCallback with index 0.
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // launch throws ActivityNotFoundException when no installed app handles the intent.
            // That exception is caught below and reported, so the screen does not crash.
            this.pickPhotoLauncher.launch(intent);
        } catch (Exception exception) {
            String stackTraceString = ExceptionUtils.stackTraceString(exception);
            try {
                // Reporting works the same way as in onCreate; only the tag differs.
                Deferred<Boolean> reportJob = Coroutines.startDeferred(new ErrorReportTask(
                        "PhotoFrameActivity-selectPhoto()",
                        this,
                        stackTraceString,
                        null));
                Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, reportJob), 2);
            } catch (Exception ignored) {
            }
        }
    }
}
