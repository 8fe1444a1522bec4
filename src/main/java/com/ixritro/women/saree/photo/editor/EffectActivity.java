/*
 * Builds a photo-editing screen around a photo read from the app's cache directory. onCreate does
 * several things in turn: it inflates the layout, adds a banner ad, shows the cached photo as the
 * photo view's background, and fills two horizontal pickers whose adapters share one callback
 * object. It also wires five panels to click handlers told apart by an integer code, starts an
 * interstitial load and installs the sticker view's corner icons. onResume and setStickerIcons
 * rely on the stickerview field that onCreate assigns. Failures in onCreate and setStickerIcons
 * are turned into a stack-trace string and sent to a background error report, while onResume drops
 * its failures silently.
 */
package com.ixritro.women.saree.photo.editor;

import util.ExceptionUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.AppConstant;
import app.editor.BackgroundAdapter;
import app.editor.EffectClickListener;
import app.editor.AwaitReportBlock;
import app.editor.ErrorReportTask;
import app.editor.InterstitialCallback;
import app.editor.ThumbnailAdapter;

import java.util.Arrays;
import com.ixritro.stickerview.StickerView;

import callback.Callback;

import androidx.appcompat.app.AppCompatActivity;

import events.IconEvent;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import handlers.IconAction;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Deferred;

import sticker.StickerIcon;

import kotlinx.coroutines.Dispatchers;
import coroutines.Coroutines;
import com.google.android.gms.ads.AdView;

public final class EffectActivity extends AppCompatActivity {

    public static final int flag = 0;

    /**
     * Decoded copy of the cached photo, assigned once in onCreate and then used only to build the
     * photo view's background.
     */
    public Bitmap photoBitmap;

    /**
     * Not assigned anywhere in this class, so it stays null unless other code sets it.
     */
    public InterstitialAd interstitialAd;

    public FrameLayout adContainerView;

    public ImageView photo;

    public LinearLayout overlayLayout;

    public LinearLayout effectLayout;

    /**
     * The single instance handed to both the effect adapter and the background adapter.
     */
    public final Callback callback = new Callback(26, this);

    public RecyclerView effectRecyclerView;

    public RecyclerView overlayRecyclerView;

    public FrameLayout layoutSaving;

    public StickerView stickerview;

    public ImageView overlay;

    @Override
    public final void onCreate(Bundle bundle) {
        // This local is what reaches both adapters below, so both pickers report to the same
        // object.
        Callback callback = this.callback;
        super.onCreate(bundle);
        try {
            // Every lookup below depends on this layout. If an id is missing, the not-null check
            // throws, the catch block reports it, and all later setup steps are skipped.
            setContentView(R.layout.activity_effect);
            View adFrame = findViewById(R.id.ad_view_effect);
            Intrinsics.checkNotNullExpressionValue(adFrame, "findViewById(...)");
            this.adContainerView = (FrameLayout) adFrame;
            // The banner is built in code and added to the container, and its unit id and size are
            // set before loadAd, which Mobile Ads requires.
            BaseAdView adView = new AdView(this);
            FrameLayout adContainer = this.adContainerView;
            if (adContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
                throw null;
            }
            adContainer.addView(adView);
            adView.setAdUnitId(getResources().getString(R.string.admob_banner_id));
            adView.setAdSize(AdSize.BANNER);
            // The request is built through a Callback with code 23, the same construction used for
            // the interstitial request further down.
            adView.loadAd(new AdRequest(new Callback(23)));
            View photoView = findViewById(R.id.photo_view);
            Intrinsics.checkNotNullExpressionValue(photoView, "findViewById(...)");
            this.photo = (ImageView) photoView;
            View previewView = findViewById(R.id.preview_view);
            Intrinsics.checkNotNullExpressionValue(previewView, "findViewById(...)");
            this.overlay = (ImageView) previewView;
            View effectPanel = findViewById(R.id.effect_panel_layout);
            Intrinsics.checkNotNullExpressionValue(effectPanel, "findViewById(...)");
            this.effectLayout = (LinearLayout) effectPanel;
            // Both picker panels start hidden.
            effectPanel.setVisibility(View.GONE);
            View backgroundPanel = findViewById(R.id.background_panel_layout);
            Intrinsics.checkNotNullExpressionValue(backgroundPanel, "findViewById(...)");
            this.overlayLayout = (LinearLayout) backgroundPanel;
            backgroundPanel.setVisibility(View.GONE);
            View effectRecycler = findViewById(R.id.effect_recycler);
            Intrinsics.checkNotNullExpressionValue(effectRecycler, "findViewById(...)");
            this.effectRecyclerView = (RecyclerView) effectRecycler;
            View backgroundRecycler = findViewById(R.id.background_recycler);
            Intrinsics.checkNotNullExpressionValue(backgroundRecycler, "findViewById(...)");
            this.overlayRecyclerView = (RecyclerView) backgroundRecycler;
            View savingFrame = findViewById(R.id.savinglayout);
            Intrinsics.checkNotNullExpressionValue(savingFrame, "findViewById(...)");
            this.layoutSaving = (FrameLayout) savingFrame;
            View stickerLayer = findViewById(R.id.addTextView);
            Intrinsics.checkNotNullExpressionValue(stickerLayer, "findViewById(...)");
            // The sticker layer is kept in a field because onResume and setStickerIcons read it
            // later.
            StickerView stickerView = (StickerView) stickerLayer;
            this.stickerview = stickerView;
            // postInvalidate queues the redraw instead of drawing now, so the new constrained flag
            // is picked up on the next frame.
            stickerView.constrained = true;
            stickerView.postInvalidate();
            // Integer division, so a thumbSize of 1080 gives 108 px icons and any value under 10
            // gives 0. The four icons below all share this size.
            int iconSize = AppConstant.thumbSize / 10;
            // These views are cast without a null check. A missing id throws a
            // NullPointerException that lands in the catch below. Layout params are changed before
            // the first layout pass, so no extra layout request is needed.
            View logoIcon = findViewById(R.id.my_logo);
            ((ImageView) logoIcon).getLayoutParams().width = iconSize;
            ((ImageView) logoIcon).getLayoutParams().height = iconSize;
            View applyIcon = findViewById(R.id.apply_btn);
            ((ImageView) applyIcon).getLayoutParams().width = iconSize;
            ((ImageView) applyIcon).getLayoutParams().height = iconSize;
            View overlayIcon = findViewById(R.id.overlay_icon);
            ((ImageView) overlayIcon).getLayoutParams().width = iconSize;
            ((ImageView) overlayIcon).getLayoutParams().height = iconSize;
            View doneIcon = findViewById(R.id.done_btn);
            ((ImageView) doneIcon).getLayoutParams().width = iconSize;
            ((ImageView) doneIcon).getLayoutParams().height = iconSize;
            // decodeFile returns null when temp_photo1.jpg is missing or unreadable. The check
            // then throws, and the adapters, listeners, interstitial load and sticker icons are
            // never set up.
            Bitmap bitmapDecodeFile = BitmapFactory.decodeFile(getCacheDir().getAbsolutePath() + "/temp_photo1.jpg");
            Intrinsics.checkNotNullExpressionValue(bitmapDecodeFile, "decodeFile(...)");
            this.photoBitmap = bitmapDecodeFile;
            ImageView photoImage = this.photo;
            if (photoImage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("photo");
                throw null;
            }
            Resources resources = getResources();
            Bitmap bitmap = this.photoBitmap;
            if (bitmap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("photoBitmap");
                throw null;
            }
            // Set as the background rather than the image, so the drawable is stretched to the
            // view's bounds.
            photoImage.setBackground(new BitmapDrawable(resources, bitmap));
            RecyclerView effectRecyclerForLayout = this.effectRecyclerView;
            if (effectRecyclerForLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("effectRecyclerView");
                throw null;
            }
            // A horizontal, non-reversed list, so thumbnails run left to right. The overlay list
            // below uses the same arrangement.
            effectRecyclerForLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            RecyclerView effectRecyclerForAdapter = this.effectRecyclerView;
            if (effectRecyclerForAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("effectRecyclerView");
                throw null;
            }
            effectRecyclerForAdapter.setAdapter(new ThumbnailAdapter(this, callback));
            RecyclerView overlayRecyclerForLayout = this.overlayRecyclerView;
            if (overlayRecyclerForLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("overlayRecyclerView");
                throw null;
            }
            overlayRecyclerForLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            RecyclerView overlayRecyclerForAdapter = this.overlayRecyclerView;
            if (overlayRecyclerForAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("overlayRecyclerView");
                throw null;
            }
            overlayRecyclerForAdapter.setAdapter(new BackgroundAdapter(this, callback));
            FrameLayout savingLayout = this.layoutSaving;
            if (savingLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                throw null;
            }
            // Calling setOnClickListener also makes the saving overlay clickable, so while it is
            // visible, taps on it do not reach the views beneath. Each panel gets a distinct code
            // from 0 to 4, and EffectClickListener uses that code to pick the action.
            savingLayout.setOnClickListener(new EffectClickListener(this, 0));
            ((LinearLayout) findViewById(R.id.btnAddText)).setOnClickListener(new EffectClickListener(this, 1));
            ((LinearLayout) findViewById(R.id.btnDone)).setOnClickListener(new EffectClickListener(this, 4));
            ((LinearLayout) findViewById(R.id.btnEffect)).setOnClickListener(new EffectClickListener(this, 2));
            ((LinearLayout) findViewById(R.id.btnBackground)).setOnClickListener(new EffectClickListener(this, 3));
            // The load runs asynchronously, and its result goes to InterstitialCallback with code
            // 0 rather than being stored here.
            InterstitialAd.load(this, getResources().getString(R.string.admob_inter_id), new AdRequest(new Callback(23)), new InterstitialCallback(this, 0));
            setStickerIcons();
        } catch (Exception e) {
            // The stack trace is turned into text and tagged with the method name. ErrorReportTask
            // starts as a Deferred, and AwaitReportBlock waits for it on the main dispatcher in
            // GlobalScope, so the report outlives this activity.
            String errorText = ExceptionUtils.stackTraceString(e);
            // Any failure while starting the report is swallowed, so a reporting problem cannot
            // crash onCreate.
            try {
                Deferred<Boolean> deferred = Coroutines.startDeferred(new ErrorReportTask("EffectActivity-onCreate()", this, errorText, null));
                Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, deferred), 2);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onResume() {
        // If onCreate failed before the sticker view was assigned, the check below throws, and the
        // empty catch ignores it.
        super.onResume();
        try {
            StickerView stickerView = this.stickerview;
            if (stickerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                throw null;
            }
            // Each return to the foreground unlocks the sticker view and turns constraining back
            // on. invalidate is enough here because onResume runs on the UI thread.
            stickerView.locked = false;
            stickerView.invalidate();
            StickerView stickerViewToConstrain = this.stickerview;
            if (stickerViewToConstrain != null) {
                stickerViewToConstrain.constrained = true;
                stickerViewToConstrain.postInvalidate();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                throw null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds three icons, each pairing a drawable with an integer passed to the StickerIcon
     * constructor and with a handler object. It then installs them in the order delete, zoom,
     * flip, and resets the same unlocked and constrained state that onResume sets.
     */
    public final void setStickerIcons() {
        try {
            StickerIcon deleteIcon = new StickerIcon(getDrawable(R.drawable.ic_action_delete), 0);
            deleteIcon.iconEvent = new IconEvent(19);
            StickerIcon zoomIcon = new StickerIcon(getDrawable(R.drawable.ic_action_zoom), 3);
            zoomIcon.iconEvent = new IconEvent(20);
            StickerIcon flipIcon = new StickerIcon(getDrawable(R.drawable.ic_action_flip), 1);
            flipIcon.iconEvent = new IconAction(19);
            StickerView stickerView = this.stickerview;
            if (stickerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                throw null;
            }
            // Arrays.asList gives a fixed-size list backed by the array, in the order shown.
            stickerView.setIcons(Arrays.asList(new StickerIcon[]{deleteIcon, zoomIcon, flipIcon}));
            StickerView stickerViewToUnlock = this.stickerview;
            if (stickerViewToUnlock == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                throw null;
            }
            stickerViewToUnlock.locked = false;
            stickerViewToUnlock.invalidate();
            StickerView stickerViewToConstrain = this.stickerview;
            if (stickerViewToConstrain != null) {
                stickerViewToConstrain.constrained = true;
                stickerViewToConstrain.postInvalidate();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                throw null;
            }
        } catch (Exception e) {
            // Uses the same reporting path as onCreate, under its own tag, so the two failures can
            // be told apart in reports.
            String errorText = ExceptionUtils.stackTraceString(e);
            try {
                Deferred<Boolean> deferred = Coroutines.startDeferred(new ErrorReportTask("EffectActivity-settingStickerIcons()", this, errorText, null));
                Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, deferred), 2);
            } catch (Exception ignored) {
            }
        }
    }
}
