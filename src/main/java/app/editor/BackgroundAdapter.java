/*
 * Supplies the thumbnail lists for four editing screens from one RecyclerView adapter. Each
 * constructor stores a host activity, a navigator object and 25 drawable ids, and fixes the type
 * code. onCreateViewHolder inflates a cell and wraps it in the holder for that type.
 * onBindViewHolder sizes the cell from AppConstant.thumbSize, fills it from resIds at the bound
 * position and attaches a ClickListener that carries the position and a mode. Depending on type, a
 * bind failure is either passed to an error report task through coroutines or dropped. The
 * navigator is kept untyped here and cast back by ClickListener, so its class must match the
 * constructor that stored it.
 */
package app.editor;

import util.ExceptionUtils;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import callback.Callback;

import com.ixritro.women.saree.photo.editor.EffectActivity;
import com.ixritro.women.saree.photo.editor.PhotoFrameActivity;
import com.ixritro.women.saree.photo.editor.PhotoMixActivity;
import com.ixritro.women.saree.photo.editor.PhotoSuitActivity;
import com.ixritro.women.saree.photo.editor.R;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import coroutines.Coroutines;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

/**
 * One adapter class serves four screens. The constructor overload fixes type, and type selects the
 * holder class, layout and click mode in every switch. Holder and type must always agree, or the
 * casts in onBindViewHolder throw.
 */
public final class BackgroundAdapter extends RecyclerView.Adapter {

    // Host screen: 0 photo frame, 1 photo mix, 2 effect, 3 photo suit.
    public final int type;
    /**
     * Host activity, read only when a bind fails (types 0, 1 and 3) or to find the cache directory
     * (type 2). Its class always matches the constructor, so the casts in onBindViewHolder hold.
     * It is not null-checked on entry, but each bind branch tests it for null before use.
     */
    public final AppCompatActivity activity;
    /**
     * Stored as Object and cast by ClickListener: to MixPickCallbackHolder for the mix and suit
     * screens, and to Callback for the frame and effect screens. ClickListener then casts that
     * holder's activity field to the screen class, so the navigator must wrap an activity of the
     * same type.
     */
    public final Object navigator;
    /**
     * Drawable ids, one per cell, indexed by adapter position; the array length is the item count.
     * Every constructor fills exactly 25 entries.
     */
    public final Integer[] resIds;

    /**
     * Mix screen: type 1, backgrounds bg_01 to bg_25, cells held by MixViewHolder and taps handled
     * by ClickListener mode 0.
     */
    public BackgroundAdapter(PhotoMixActivity activity, MixPickCallbackHolder navigator) {
        super();
        type = 1;
        // Throws when navigator is null, before activity, navigator or resIds are set; activity
        // gets no such check.
        Intrinsics.checkNotNullParameter(navigator, "navigateToNextScreen");
        this.activity = activity;
        this.navigator = navigator;
        this.resIds = new Integer[]{
                R.drawable.bg_01, R.drawable.bg_02, R.drawable.bg_03, R.drawable.bg_04,
                R.drawable.bg_05, R.drawable.bg_06, R.drawable.bg_07, R.drawable.bg_08,
                R.drawable.bg_09, R.drawable.bg_10, R.drawable.bg_11, R.drawable.bg_12,
                R.drawable.bg_13, R.drawable.bg_14, R.drawable.bg_15, R.drawable.bg_16,
                R.drawable.bg_17, R.drawable.bg_18, R.drawable.bg_19, R.drawable.bg_20,
                R.drawable.bg_21, R.drawable.bg_22, R.drawable.bg_23, R.drawable.bg_24,
                R.drawable.bg_25};
    }

    /**
     * Effect screen: type 2. The array starts with R.drawable.none followed by effect_01 to
     * effect_24, still 25 entries. These ids are drawn as overlays above the cached photo rather
     * than as the cell image, and taps use ClickListener mode 3.
     */
    public BackgroundAdapter(EffectActivity activity, Callback navigator) {
        super();
        type = 2;
        Intrinsics.checkNotNullParameter(navigator, "navigateToNextScreen");
        this.activity = activity;
        this.navigator = navigator;
        this.resIds = new Integer[]{
                R.drawable.none, R.drawable.effect_01, R.drawable.effect_02, R.drawable.effect_03,
                R.drawable.effect_04, R.drawable.effect_05, R.drawable.effect_06,
                R.drawable.effect_07, R.drawable.effect_08, R.drawable.effect_09,
                R.drawable.effect_10, R.drawable.effect_11, R.drawable.effect_12,
                R.drawable.effect_13, R.drawable.effect_14, R.drawable.effect_15,
                R.drawable.effect_16, R.drawable.effect_17, R.drawable.effect_18,
                R.drawable.effect_19, R.drawable.effect_20, R.drawable.effect_21,
                R.drawable.effect_22, R.drawable.effect_23, R.drawable.effect_24};
    }

    /**
     * Photo suit screen: type 3, the same 25 backgrounds as the mix screen, held by
     * BackgroundViewHolder in the default branches and handled by ClickListener mode 4.
     */
    public BackgroundAdapter(PhotoSuitActivity activity, MixPickCallbackHolder navigator) {
        super();
        type = 3;
        Intrinsics.checkNotNullParameter(navigator, "navigateToNextScreen");
        this.activity = activity;
        this.navigator = navigator;
        this.resIds = new Integer[]{
                R.drawable.bg_01, R.drawable.bg_02, R.drawable.bg_03, R.drawable.bg_04,
                R.drawable.bg_05, R.drawable.bg_06, R.drawable.bg_07, R.drawable.bg_08,
                R.drawable.bg_09, R.drawable.bg_10, R.drawable.bg_11, R.drawable.bg_12,
                R.drawable.bg_13, R.drawable.bg_14, R.drawable.bg_15, R.drawable.bg_16,
                R.drawable.bg_17, R.drawable.bg_18, R.drawable.bg_19, R.drawable.bg_20,
                R.drawable.bg_21, R.drawable.bg_22, R.drawable.bg_23, R.drawable.bg_24,
                R.drawable.bg_25};
    }

    /**
     * Photo frame screen: type 0, the same 25 backgrounds, held by BgViewHolder. Type and click
     * mode differ here: frame is type 0 but mode 1, while mix is type 1 but mode 0.
     */
    public BackgroundAdapter(PhotoFrameActivity activity, Callback navigator) {
        super();
        type = 0;
        Intrinsics.checkNotNullParameter(navigator, "navigateToNextScreen");
        this.activity = activity;
        this.navigator = navigator;
        this.resIds = new Integer[]{
                R.drawable.bg_01, R.drawable.bg_02, R.drawable.bg_03, R.drawable.bg_04,
                R.drawable.bg_05, R.drawable.bg_06, R.drawable.bg_07, R.drawable.bg_08,
                R.drawable.bg_09, R.drawable.bg_10, R.drawable.bg_11, R.drawable.bg_12,
                R.drawable.bg_13, R.drawable.bg_14, R.drawable.bg_15, R.drawable.bg_16,
                R.drawable.bg_17, R.drawable.bg_18, R.drawable.bg_19, R.drawable.bg_20,
                R.drawable.bg_21, R.drawable.bg_22, R.drawable.bg_23, R.drawable.bg_24,
                R.drawable.bg_25};
    }

    /**
     * Every branch returns resIds.length, so each screen shows 25 cells.
     */
    @Override
    public final int getItemCount() {
        switch (type) {
            case 0: {
                return this.resIds.length;
            }
            case 1: {
                return this.resIds.length;
            }
            case 2: {
                return this.resIds.length;
            }
            default: {
                return this.resIds.length;
            }
        }
    }

    /**
     * Runs for each position that comes into view. Each branch casts the holder to the class that
     * onCreateViewHolder made for this type, resizes the cell's container and image, loads
     * resIds[position] and installs a new ClickListener that remembers this position. The adapter
     * read from the holder is this same object, because onCreateViewHolder passes this.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (type) {
            case 0: {
                BgViewHolder bgViewHolder = (BgViewHolder) holder;
                BackgroundAdapter backgroundAdapter = bgViewHolder.adapter;
                View view = bgViewHolder.itemView;
                try {
                    // Both views come from thumb_view. If an id is missing, findViewById returns
                    // null and the layout-param lines throw into the catch.
                    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.main_layout);
                    ImageView imageView = (ImageView) view.findViewById(R.id.thumb_view);
                    // For a thumbSize of 1080, 1080 / 2.1 = 514.28, which is truncated to 514 px,
                    // so a little over two cells span thumbSize.
                    int frameCellWidth = (int) (AppConstant.thumbSize / 2.1d);
                    relativeLayout.getLayoutParams().width = frameCellWidth;
                    // Cells are half again as tall as they are wide: 514 * 1.5 = 771 px.
                    int frameCellHeight = (int) (frameCellWidth * 1.5d);
                    relativeLayout.getLayoutParams().height = frameCellHeight;
                    // The image gets the same size, so it fills the container exactly.
                    imageView.getLayoutParams().width = frameCellWidth;
                    imageView.getLayoutParams().height = frameCellHeight;
                    imageView.setImageResource(backgroundAdapter.resIds[position].intValue());
                    // Mode 1 makes ClickListener set the frame screen's background and hide its
                    // picker.
                    view.setOnClickListener(new ClickListener(backgroundAdapter, position, 1));
                } catch (Exception e) {
                    // A failed bind is reported rather than thrown, so one bad cell leaves the
                    // list running.
                    AppCompatActivity hostActivity = backgroundAdapter.activity;
                    PhotoFrameActivity photoFrameActivity = (PhotoFrameActivity) hostActivity;
                    if (photoFrameActivity != null) {
                        String stackTrace = ExceptionUtils.stackTraceString(e);
                        try {
                            // startDeferred begins the report task with this branch's tag and the
                            // stack trace text and returns a Deferred<Boolean>. An
                            // AwaitReportBlock holding that Deferred is then launched in
                            // GlobalScope on the main dispatcher, so the report is not tied to
                            // this bind call. Any exception from starting either one is swallowed
                            // by the inner catch.
                            Deferred<Boolean> job = Coroutines.startDeferred(new ErrorReportTask("BgAdapter-MyViewHolder", photoFrameActivity, stackTrace, null));
                            Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, job), 2);
                        } catch (Exception ignored) {
                        }
                    }
                }
            } break;
            // Same sizing as the frame screen; only the holder class, click mode 0 and the report
            // tag differ.
            case 1: {
                MixViewHolder mixViewHolder = (MixViewHolder) holder;
                BackgroundAdapter backgroundAdapter = mixViewHolder.adapter;
                View view = mixViewHolder.itemView;
                try {
                    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.main_layout);
                    ImageView imageView = (ImageView) view.findViewById(R.id.thumb_view);
                    int mixCellWidth = (int) (AppConstant.thumbSize / 2.1d);
                    relativeLayout.getLayoutParams().width = mixCellWidth;
                    int mixCellHeight = (int) (mixCellWidth * 1.5d);
                    relativeLayout.getLayoutParams().height = mixCellHeight;
                    imageView.getLayoutParams().width = mixCellWidth;
                    imageView.getLayoutParams().height = mixCellHeight;
                    imageView.setImageResource(backgroundAdapter.resIds[position].intValue());
                    // Mode 0 sets the mix background and hides the mix picker.
                    view.setOnClickListener(new ClickListener(backgroundAdapter, position, 0));
                } catch (Exception e) {
                    AppCompatActivity hostActivity = backgroundAdapter.activity;
                    PhotoMixActivity photoMixActivity = (PhotoMixActivity) hostActivity;
                    if (photoMixActivity != null) {
                        String stackTrace = ExceptionUtils.stackTraceString(e);
                        try {
                            Deferred<Boolean> job = Coroutines.startDeferred(new ErrorReportTask("BgAdapter2-MyViewHolder", photoMixActivity, stackTrace, null));
                            Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, job), 2);
                        } catch (Exception ignored) {
                        }
                    }
                }
            } break;
            // Effect cells stack two images: the cached photo underneath and the effect drawable
            // as the overlay's background, so each cell previews one effect on the photo.
            case 2: {
                ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) holder;
                BackgroundAdapter backgroundAdapter = thumbnailViewHolder.adapter;
                View view = thumbnailViewHolder.itemView;
                // Unlike the other three types, any failure here is dropped without a report.
                try {
                    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.main_layout);
                    ImageView imageView = (ImageView) view.findViewById(R.id.thumb_view);
                    // effect_overlay is expected in thumb_view2, the layout that
                    // onCreateViewHolder inflates for type 2.
                    ImageView overlayView = (ImageView) view.findViewById(R.id.effect_overlay);
                    // Integer division: a thumbSize of 1080 gives cells 216 px wide and 324 px
                    // tall, about five cells per thumbSize.
                    int effectCellWidth = AppConstant.thumbSize / 5;
                    relativeLayout.getLayoutParams().width = effectCellWidth;
                    int effectCellHeight = (int) (effectCellWidth * 1.5d);
                    relativeLayout.getLayoutParams().height = effectCellHeight;
                    imageView.getLayoutParams().width = effectCellWidth;
                    imageView.getLayoutParams().height = effectCellHeight;
                    overlayView.getLayoutParams().width = effectCellWidth;
                    overlayView.getLayoutParams().height = effectCellHeight;
                    EffectActivity effectActivity = (EffectActivity) backgroundAdapter.activity;
                    String cachePath = null;
                    File cacheDir;
                    // cachePath stays null if the activity or its cache directory is null. The
                    // path then starts with "null", decodeFile finds no file and returns null, and
                    // setImageBitmap clears the image.
                    if (effectActivity != null && (cacheDir = effectActivity.getCacheDir()) != null) {
                        cachePath = cacheDir.getAbsolutePath();
                    }
                    // The same file is decoded for every bound cell, so all effect cells show the
                    // same photo.
                    imageView.setImageBitmap(BitmapFactory.decodeFile(cachePath + "/temp_photo1.jpg"));
                    // Position 0 uses R.drawable.none as its overlay.
                    overlayView.setBackgroundResource(backgroundAdapter.resIds[position].intValue());
                    // Mode 3 puts the tapped effect on the effect screen's overlay view.
                    view.setOnClickListener(new ClickListener(backgroundAdapter, position, 3));
                } catch (Exception ignored) {
                }
            } break;
            // Type 3, and any other value, lands here. The suit screen uses the smaller thumbSize
            // / 5 cells with plain background images.
            default: {
                BackgroundViewHolder backgroundViewHolder = (BackgroundViewHolder) holder;
                BackgroundAdapter backgroundAdapter = backgroundViewHolder.adapter;
                View view = backgroundViewHolder.itemView;
                try {
                    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.main_layout);
                    ImageView imageView = (ImageView) view.findViewById(R.id.thumb_view);
                    int suitCellWidth = AppConstant.thumbSize / 5;
                    relativeLayout.getLayoutParams().width = suitCellWidth;
                    int suitCellHeight = (int) (suitCellWidth * 1.5d);
                    relativeLayout.getLayoutParams().height = suitCellHeight;
                    imageView.getLayoutParams().width = suitCellWidth;
                    imageView.getLayoutParams().height = suitCellHeight;
                    imageView.setImageResource(backgroundAdapter.resIds[position].intValue());
                    // Mode 4 sets the suit background but leaves the picker visible.
                    view.setOnClickListener(new ClickListener(backgroundAdapter, position, 4));
                } catch (Exception e) {
                    AppCompatActivity hostActivity = backgroundAdapter.activity;
                    PhotoSuitActivity photoSuitActivity = (PhotoSuitActivity) hostActivity;
                    if (photoSuitActivity != null) {
                        String stackTrace = ExceptionUtils.stackTraceString(e);
                        try {
                            Deferred<Boolean> job = Coroutines.startDeferred(new ErrorReportTask("PhotoSuitActivity-BgAdapter-MyViewHolder", photoSuitActivity, stackTrace, null));
                            Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, job), 2);
                        } catch (Exception ignored) {
                        }
                    }
                }
            } break;
        }
    }

    /**
     * This adapter does not override getItemViewType, so viewType goes unused and the type field
     * alone picks the layout and holder. Types 0, 1 and 3 share thumb_view; type 2 uses
     * thumb_view2 with its extra overlay.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // attachToRoot is false because RecyclerView adds the view itself; the parent is
                // passed so the XML layout params are applied.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.thumb_view, parent, false);
                Intrinsics.checkNotNull(itemView);
                // The holder keeps this adapter, which onBindViewHolder reads back.
                return new BgViewHolder(this, itemView);
            }
            case 1: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.thumb_view, parent, false);
                Intrinsics.checkNotNull(itemView);
                return new MixViewHolder(this, itemView);
            }
            case 2: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.thumb_view2, parent, false);
                Intrinsics.checkNotNull(itemView);
                return new ThumbnailViewHolder(this, itemView);
            }
            default: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.thumb_view, parent, false);
                Intrinsics.checkNotNull(itemView);
                return new BackgroundViewHolder(this, itemView);
            }
        }
    }
}
