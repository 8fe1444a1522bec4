/*
 * Builds the photo-suit editing screen. onCreate inflates the layout, adds an adaptive banner
 * sized by getAdSize, binds the screen's views to fields, and picks the starting dress image and
 * mask from AppConstant.mode. It then loads the cached photo.png into the photo view, lays a
 * border bitmap scaled to the same size over it, sets up the brightness seek bar, and gives each
 * bottom button a PhotoSuitClickListener with its own index. The activity and one shared
 * MixPickCallbackHolder go to the adapters and the touch listener, so those helpers work through
 * this instance. An exception during setup becomes a stack-trace string sent to a background error
 * report instead of propagating.
 */
package com.ixritro.women.saree.photo.editor;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;

import app.editor.AppConstant;
import callback.Callback;
import app.editor.BackgroundAdapter;
import app.editor.BrightnessSeekBarListener;
import app.editor.DressAdapter;
import app.editor.AwaitReportBlock;
import app.editor.ErrorReportTask;
import app.editor.MixPickCallbackHolder;
import app.editor.PhotoSuitClickListener;
import app.editor.SuitResultCallback;
import app.editor.SuitTouchListener;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;

import com.ixritro.framedesign.MaskableFrameLayout;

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
 * Apart from the three final fields set in the constructor, every field is assigned in onCreate,
 * so a helper that reads a view field before onCreate has bound it gets null.
 */
public final class PhotoSuitActivity extends AppCompatActivity {
    public static final int defaultMode;

    public ImageView photo;
    public ImageView photoBorderView;
    public MaskableFrameLayout maskLayout;
    public ImageView dressView;
    public ImageView bgView;
    public LinearLayout photoButton;
    public LinearLayout bgButton;
    public LinearLayout dressButton;
    public LinearLayout brightButton;
    public LinearLayout nextButton;
    public RecyclerView bgRecyclerView;
    public RecyclerView dressRecyclerView;
    public LinearLayout bgLayout;
    public LinearLayout dressLayout;
    public LinearLayout brightLayout;
    public FrameLayout layoutSaving;
    /**
     * Set only when the cached file decodes; otherwise it stays null, because the failure is
     * caught by the inner try in onCreate.
     */
    public Bitmap photoBitmap;
    public SuitTouchListener touchListener;
    public SeekBar brightSeekBar;
    public FrameLayout adContainerView;
    /**
     * One holder shared by the touch listener and both adapters. It is created in the constructor,
     * so it already exists when onCreate hands it out.
     */
    public final MixPickCallbackHolder callbacks;
    public final ActivityResultLauncher<Intent> galleryLauncher;
    public final ActivityResultLauncher<Intent> cameraLauncher;

    static {
        defaultMode = 0;
    }

    public PhotoSuitActivity() {
        this.callbacks = new MixPickCallbackHolder(1, this);
        // registerForActivityResult must be called before the activity reaches STARTED. Calling it
        // from the constructor meets that rule for both launchers.
        this.galleryLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SuitResultCallback(this, 0));
        this.cameraLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SuitResultCallback(this, 1));
    }

    /**
     * Returns an adaptive banner size in dp. The width is the window width divided by density, and
     * the height comes from width bands, limited to 15% of screen height, at most 90 and never
     * below 50. Example: 411dp wide on an 869dp-tall screen takes the last band, 411 / 320 * 50 =
     * 64.2, rounded to 64; the limit is min(90, 130) = 90, so the result is 411x64.
     */
    public final AdSize getAdSize() {
        Resources resources = this.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        int adWidthPixels;
        // Current window bounds are only available from API 30. Below that, the display width in
        // pixels is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = this.getWindowManager().getCurrentWindowMetrics();
            Intrinsics.checkNotNullExpressionValue(windowMetrics, "getCurrentWindowMetrics(...)");
            adWidthPixels = windowMetrics.getBounds().width();
        } else {
            adWidthPixels = displayMetrics.widthPixels;
        }

        // Truncating cast: 1080px at density 2.625 gives 411.4, stored as 411.
        int adWidth = (int) (adWidthPixels / displayMetrics.density);

        // Falls back to the activity itself if no application context is returned.
        Context context = this.getApplicationContext();
        if (context == null) {
            context = this;
        }

        resources = context.getResources();
        // -1 marks the case where the resources, metrics or configuration are unavailable; it
        // selects the fixed AdSize.INVALID size below.
        int screenHeightDp = -1;
        if (resources != null) {
            DisplayMetrics screenMetrics = resources.getDisplayMetrics();
            if (screenMetrics != null && resources.getConfiguration() != null) {
                screenHeightDp = Math.round((float) screenMetrics.heightPixels / screenMetrics.density);
            }
        }

        AdSize adSize;
        if (screenHeightDp == -1) {
            adSize = AdSize.INVALID;
        } else {
            // The banner may take at most 15% of the screen height, capped at 90dp
            int maxHeight = Math.min(90, Math.round((float) screenHeightDp * 0.15F));
            int height;
            // Bands are checked from widest down. Example: 800dp takes the first branch, 800 / 728
            // * 90 = 98.9, rounded to 99, and the clamp below then cuts it to 90.
            if (adWidth > 655) {
                height = Math.round((float) adWidth / 728.0F * 90.0F);
            } else if (adWidth > 632) {
                height = 81;
            } else if (adWidth > 526) {
                height = Math.round((float) adWidth / 468.0F * 60.0F);
            } else if (adWidth > 432) {
                height = 68;
            } else {
                height = Math.round((float) adWidth / 320.0F * 50.0F);
            }

            // The floor of 50 is applied last, so it beats maxHeight. Example: a 300dp-tall screen
            // gives maxHeight 45, yet the height ends up 50.
            height = Math.max(Math.min(height, maxHeight), 50);
            adSize = new AdSize(adWidth, height);
        }

        // Set on both branches, including the INVALID size.
        adSize.adaptive = true;
        return adSize;
    }

    /**
     * All setup runs inside one try, so the first exception skips everything after it: later views
     * stay unbound and their listeners unset, and the failure is only reported. The nested try
     * around the photo load is separate, so a missing or unreadable photo leaves the photo empty
     * while the rest of setup continues.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            this.setContentView(R.layout.activity_photo_suit);
            View view = this.findViewById(R.id.adContainerView);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            this.adContainerView = (FrameLayout) view;
            BaseAdView adView = new AdView(this);
            ViewGroup container = this.adContainerView;
            // Each field read below is checked for null. In that case Intrinsics is given the
            // field's name before the throw.
            if (container == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
                throw null;
            }

            // The ad view joins the container first. The unit id and size are both set before
            // loadAd, because the request needs them.
            container.addView(adView);
            adView.setAdUnitId(this.getResources().getString(R.string.admob_banner_id));
            adView.setAdSize(this.getAdSize());
            Callback requestBuilder = new Callback(23);
            adView.loadAd(new AdRequest(requestBuilder));
            view = this.findViewById(R.id.photo);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            this.photo = (ImageView) view;
            view = this.findViewById(R.id.photo_border);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            this.photoBorderView = (ImageView) view;
            view = this.findViewById(R.id.mask_layout);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            this.maskLayout = (MaskableFrameLayout) view;
            view = this.findViewById(R.id.bg);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            this.bgView = (ImageView) view;
            view = this.findViewById(R.id.dress);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            this.dressView = (ImageView) view;
            view = this.findViewById(R.id.photoBtn);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            this.photoButton = (LinearLayout) view;
            view = this.findViewById(R.id.bgBtn);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            this.bgButton = (LinearLayout) view;
            view = this.findViewById(R.id.dressBtn);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            this.dressButton = (LinearLayout) view;
            view = this.findViewById(R.id.brightBtn);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            this.brightButton = (LinearLayout) view;
            view = this.findViewById(R.id.nextBtn);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            this.nextButton = (LinearLayout) view;
            view = this.findViewById(R.id.layout_saving);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            this.layoutSaving = (FrameLayout) view;
            view = this.findViewById(R.id.bg_layout);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            (this.bgLayout = (LinearLayout) view).setVisibility(View.GONE);
            view = this.findViewById(R.id.dress_layout);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            (this.dressLayout = (LinearLayout) view).setVisibility(View.GONE);
            view = this.findViewById(R.id.brightLayout);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            (this.brightLayout = (LinearLayout) view).setVisibility(View.GONE);
            view = this.findViewById(R.id.bgRecyclerView);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            this.bgRecyclerView = (RecyclerView) view;
            view = this.findViewById(R.id.dressRecyclerView);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            this.dressRecyclerView = (RecyclerView) view;
            view = this.findViewById(R.id.brightSeekBar);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            this.brightSeekBar = (SeekBar) view;
            view = this.findViewById(R.id.dress_text);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            TextView dressText = (TextView) view;
            // Modes 1 and 2 get the saree label and any other value gets the frock label. The same
            // split drives the dress and mask choice below.
            if (AppConstant.mode != 1 && AppConstant.mode != 2) {
                dressText.setText(R.string.frock);
            } else {
                dressText.setText(R.string.saree);
            }

            this.touchListener = new SuitTouchListener(this, this.callbacks);
            // Integer division of the width stored by WelcomeActivity: 1080 gives 108px, and 1085
            // also gives 108. The five bottom icons all get that square size.
            int iconSize = AppConstant.thumbSize / 10;
            View icon = (ImageView) this.findViewById(R.id.photo_icon);
            icon.getLayoutParams().width = iconSize;
            icon.getLayoutParams().height = iconSize;
            icon = (ImageView) this.findViewById(R.id.bg_icon);
            icon.getLayoutParams().width = iconSize;
            icon.getLayoutParams().height = iconSize;
            icon = (ImageView) this.findViewById(R.id.dress_icon);
            icon.getLayoutParams().width = iconSize;
            icon.getLayoutParams().height = iconSize;
            icon = (ImageView) this.findViewById(R.id.brightIcon);
            icon.getLayoutParams().width = iconSize;
            icon.getLayoutParams().height = iconSize;
            icon = (ImageView) this.findViewById(R.id.next_icon);
            icon.getLayoutParams().width = iconSize;
            icon.getLayoutParams().height = iconSize;
            ImageView bg = this.bgView;
            if (bg == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bg");
                throw null;
            }

            bg.setBackgroundResource(R.drawable.bg_01);
            RecyclerView recyclerView = this.bgRecyclerView;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bgRecyclerView");
                throw null;
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            recyclerView = this.bgRecyclerView;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bgRecyclerView");
                throw null;
            }

            recyclerView.setAdapter(new BackgroundAdapter(this, this.callbacks));
            ImageView dress = this.dressView;
            if (dress == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dress");
                throw null;
            }

            MaskableFrameLayout mask;
            // Each branch sets a dress image together with its matching mask, so the two stay
            // paired for the chosen mode.
            if (AppConstant.mode == 1) {
                dress.setBackgroundResource(R.drawable.women_saree_01);
                mask = this.maskLayout;
                if (mask == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mask");
                    throw null;
                }

                mask.setMask(R.drawable.women_saree_mask_01);
            } else if (AppConstant.mode == 2) {
                dress.setBackgroundResource(R.drawable.dress_kids_saree_01);
                mask = this.maskLayout;
                if (mask == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mask");
                    throw null;
                }

                mask.setMask(R.drawable.dress_kids_saree_mask_01);
            } else {
                dress.setBackgroundResource(R.drawable.dress_long_frock_01);
                mask = this.maskLayout;
                if (mask == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mask");
                    throw null;
                }

                mask.setMask(R.drawable.dress_long_frock_mask_01);
            }

            recyclerView = this.dressRecyclerView;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dressRecyclerView");
                throw null;
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            recyclerView = this.dressRecyclerView;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dressRecyclerView");
                throw null;
            }

            recyclerView.setAdapter(new DressAdapter(this, this.callbacks));
            if (this.touchListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("touchPhotosuit");
                throw null;
            }

            // The matrices are static and shared across instances. Replacing them on every
            // onCreate means a new screen starts with no transform left from an earlier one.
            SuitTouchListener.imageMatrix = new Matrix();
            SuitTouchListener.savedMatrix = new Matrix();
            bg = this.bgView;
            if (bg == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bg");
                throw null;
            }

            SuitTouchListener listener = this.touchListener;
            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("touchPhotosuit");
                throw null;
            }

            // The touch listener goes on the background view, so gestures there drive the shared
            // matrices.
            bg.setOnTouchListener(listener);

            try {
                // decodeFile returns null when the file is missing or unreadable. The null check
                // then throws into the empty catch, leaving photoBitmap, the photo and the border
                // unset.
                Bitmap bitmap = BitmapFactory.decodeFile(this.getCacheDir().getAbsolutePath() + "/photo.png");
                Intrinsics.checkNotNullExpressionValue(bitmap, "decodeFile(...)");
                this.photoBitmap = bitmap;
                ImageView photo = this.photo;
                if (photo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photo");
                    throw null;
                }

                photo.setImageBitmap(bitmap);
                Bitmap border = BitmapFactory.decodeResource(this.getResources(), R.drawable.blue);
                Bitmap source = this.photoBitmap;
                if (source == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photoBitmap");
                    throw null;
                }

                int width = source.getWidth();
                source = this.photoBitmap;
                if (source == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photoBitmap");
                    throw null;
                }

                // The border resource is stretched with filtering to the photo bitmap's exact
                // pixel width and height, so the two images overlay one to one.
                Bitmap scaledBorder = Bitmap.createScaledBitmap(border, width, source.getHeight(), true);
                Intrinsics.checkNotNullExpressionValue(scaledBorder, "createScaledBitmap(...)");
                ImageView photoBorder = this.photoBorderView;
                if (photoBorder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photoBorder");
                    throw null;
                }

                photoBorder.setImageBitmap(scaledBorder);
            } catch (Exception ignored) {
            }

            ProgressBar progressBar = this.brightSeekBar;
            if (progressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("brightSeekBar");
                throw null;
            }

            // The ProgressBar maximum already defaults to 100, so setting 25 first still keeps 25.
            // The change listener is attached afterwards, so these starting values do not trigger
            // it.
            progressBar.setProgress(25);
            progressBar = this.brightSeekBar;
            if (progressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("brightSeekBar");
                throw null;
            }

            progressBar.setMax(100);
            SeekBar seekBar = this.brightSeekBar;
            if (seekBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("brightSeekBar");
                throw null;
            }

            seekBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this, 2));
            View button = this.photoButton;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("photoBtn");
                throw null;
            }

            // Listener indexes are 0 photo, 1 background, 2 brightness, 3 dress, 4 next.
            // Brightness is 2 and dress is 3, which differs from the order the buttons are bound
            // above.
            button.setOnClickListener(new PhotoSuitClickListener(this, 0));
            button = this.bgButton;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bgBtn");
                throw null;
            }

            button.setOnClickListener(new PhotoSuitClickListener(this, 1));
            button = this.brightButton;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("brightBtn");
                throw null;
            }

            button.setOnClickListener(new PhotoSuitClickListener(this, 2));
            button = this.dressButton;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dressBtn");
                throw null;
            }

            button.setOnClickListener(new PhotoSuitClickListener(this, 3));
            button = this.nextButton;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nextBtn");
                throw null;
            }

            button.setOnClickListener(new PhotoSuitClickListener(this, 4));
        } catch (Exception exception) {
            // The exception is turned into a string before reporting, so the report carries the
            // full trace.
            String stackTrace = ExceptionUtils.stackTraceString(exception);

            // Report the failure in the background
            try {
                // The report task starts as a Deferred, and a main-dispatcher coroutine in
                // GlobalScope is given it, which keeps the report independent of this activity's
                // lifecycle. Any failure while starting the report is dropped.
                Deferred<Boolean> deferred = Coroutines.startDeferred(new ErrorReportTask("PhotoSuitActivity-onCreate()", this, stackTrace, null));
                Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, deferred), 2);
            } catch (Exception ignored) {
            }
        }
    }
}
