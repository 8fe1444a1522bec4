/*
 * Feeds a RecyclerView of dress thumbnails. onCreateViewHolder inflates R.layout.image_item into a
 * DressViewHolder. getItemCount and onBindViewHolder both read the static AppConstant.mode to pick
 * one drawable array, and binding sizes each tile from AppConstant.thumbSize and attaches a
 * ClickListener for its position. Because mode and size are static and read on every call, the
 * list reflects whatever values they hold when RecyclerView next binds. Binding failures are
 * caught and passed as a stack trace to ErrorReportTask instead of escaping the bind.
 */
package app.editor;

import androidx.recyclerview.widget.RecyclerView;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixritro.women.saree.photo.editor.PhotoSuitActivity;

import kotlin.jvm.internal.Intrinsics;
import util.ExceptionUtils;
import kotlinx.coroutines.GlobalScope;
import coroutines.Coroutines;
import kotlinx.coroutines.Dispatchers;
import com.ixritro.women.saree.photo.editor.R;

/**
 * Dress thumbnail list. AppConstant.mode picks the set: 1 uses womenSareeDresses, 2 uses
 * kidsSareeDresses, and any other value uses longFrockDresses.
 */
public final class DressAdapter extends RecyclerView.Adapter {
    /**
     * Used only to report binding errors; when it is null, failures in onBindViewHolder are
     * swallowed without a report.
     */
    public final PhotoSuitActivity activity;
    /**
     * Must be non-null; the constructor checks it with Intrinsics before storing it.
     */
    public final MixPickCallbackHolder navigator;
    /**
     * Entry i is shown at list position i when AppConstant.mode is 1; holds 25 entries.
     */
    public final Integer[] womenSareeDresses = {
            R.drawable.women_saree_01, R.drawable.women_saree_02, R.drawable.women_saree_03,
            R.drawable.women_saree_04, R.drawable.women_saree_05, R.drawable.women_saree_06,
            R.drawable.women_saree_07, R.drawable.women_saree_08, R.drawable.women_saree_09,
            R.drawable.women_saree_10, R.drawable.women_saree_11, R.drawable.women_saree_12,
            R.drawable.women_saree_13, R.drawable.women_saree_14, R.drawable.women_saree_15,
            R.drawable.women_saree_16, R.drawable.women_saree_17, R.drawable.women_saree_18,
            R.drawable.women_saree_19, R.drawable.women_saree_20, R.drawable.women_saree_21,
            R.drawable.women_saree_22, R.drawable.women_saree_23, R.drawable.women_saree_24,
            R.drawable.women_saree_25};
    /**
     * 25 drawable ids, the same count as womenSareeDresses.
     */
    public final Integer[] womenSareeMasks = {
            R.drawable.women_saree_mask_01, R.drawable.women_saree_mask_02,
            R.drawable.women_saree_mask_03, R.drawable.women_saree_mask_04,
            R.drawable.women_saree_mask_05, R.drawable.women_saree_mask_06,
            R.drawable.women_saree_mask_07, R.drawable.women_saree_mask_08,
            R.drawable.women_saree_mask_09, R.drawable.women_saree_mask_10,
            R.drawable.women_saree_mask_11, R.drawable.women_saree_mask_12,
            R.drawable.women_saree_mask_13, R.drawable.women_saree_mask_14,
            R.drawable.women_saree_mask_15, R.drawable.women_saree_mask_16,
            R.drawable.women_saree_mask_17, R.drawable.women_saree_mask_18,
            R.drawable.women_saree_mask_19, R.drawable.women_saree_mask_20,
            R.drawable.women_saree_mask_21, R.drawable.women_saree_mask_22,
            R.drawable.women_saree_mask_23, R.drawable.women_saree_mask_24,
            R.drawable.women_saree_mask_25};
    /**
     * Shown when AppConstant.mode is 2, with entry i at position i.
     */
    public final Integer[] kidsSareeDresses = {
            R.drawable.dress_kids_saree_01, R.drawable.dress_kids_saree_02,
            R.drawable.dress_kids_saree_03, R.drawable.dress_kids_saree_04,
            R.drawable.dress_kids_saree_05, R.drawable.dress_kids_saree_06,
            R.drawable.dress_kids_saree_07, R.drawable.dress_kids_saree_08,
            R.drawable.dress_kids_saree_09, R.drawable.dress_kids_saree_10,
            R.drawable.dress_kids_saree_11, R.drawable.dress_kids_saree_12,
            R.drawable.dress_kids_saree_13, R.drawable.dress_kids_saree_14,
            R.drawable.dress_kids_saree_15, R.drawable.dress_kids_saree_16,
            R.drawable.dress_kids_saree_17, R.drawable.dress_kids_saree_18,
            R.drawable.dress_kids_saree_19, R.drawable.dress_kids_saree_20,
            R.drawable.dress_kids_saree_21, R.drawable.dress_kids_saree_22,
            R.drawable.dress_kids_saree_23, R.drawable.dress_kids_saree_24,
            R.drawable.dress_kids_saree_25};
    /**
     * Same 25-entry length as kidsSareeDresses.
     */
    public final Integer[] kidsSareeMasks = {
            R.drawable.dress_kids_saree_mask_01, R.drawable.dress_kids_saree_mask_02,
            R.drawable.dress_kids_saree_mask_03, R.drawable.dress_kids_saree_mask_04,
            R.drawable.dress_kids_saree_mask_05, R.drawable.dress_kids_saree_mask_06,
            R.drawable.dress_kids_saree_mask_07, R.drawable.dress_kids_saree_mask_08,
            R.drawable.dress_kids_saree_mask_09, R.drawable.dress_kids_saree_mask_10,
            R.drawable.dress_kids_saree_mask_11, R.drawable.dress_kids_saree_mask_12,
            R.drawable.dress_kids_saree_mask_13, R.drawable.dress_kids_saree_mask_14,
            R.drawable.dress_kids_saree_mask_15, R.drawable.dress_kids_saree_mask_16,
            R.drawable.dress_kids_saree_mask_17, R.drawable.dress_kids_saree_mask_18,
            R.drawable.dress_kids_saree_mask_19, R.drawable.dress_kids_saree_mask_20,
            R.drawable.dress_kids_saree_mask_21, R.drawable.dress_kids_saree_mask_22,
            R.drawable.dress_kids_saree_mask_23, R.drawable.dress_kids_saree_mask_24,
            R.drawable.dress_kids_saree_mask_25};
    /**
     * Set used for any mode other than 1 or 2, including 0 and negative values.
     */
    public final Integer[] longFrockDresses = {
            R.drawable.dress_long_frock_01, R.drawable.dress_long_frock_02,
            R.drawable.dress_long_frock_03, R.drawable.dress_long_frock_04,
            R.drawable.dress_long_frock_05, R.drawable.dress_long_frock_06,
            R.drawable.dress_long_frock_07, R.drawable.dress_long_frock_08,
            R.drawable.dress_long_frock_09, R.drawable.dress_long_frock_10,
            R.drawable.dress_long_frock_11, R.drawable.dress_long_frock_12,
            R.drawable.dress_long_frock_13, R.drawable.dress_long_frock_14,
            R.drawable.dress_long_frock_15, R.drawable.dress_long_frock_16,
            R.drawable.dress_long_frock_17, R.drawable.dress_long_frock_18,
            R.drawable.dress_long_frock_19, R.drawable.dress_long_frock_20,
            R.drawable.dress_long_frock_21, R.drawable.dress_long_frock_22,
            R.drawable.dress_long_frock_23, R.drawable.dress_long_frock_24,
            R.drawable.dress_long_frock_25};
    /**
     * Same 25-entry length as longFrockDresses.
     */
    public final Integer[] longFrockMasks = {
            R.drawable.dress_long_frock_mask_01, R.drawable.dress_long_frock_mask_02,
            R.drawable.dress_long_frock_mask_03, R.drawable.dress_long_frock_mask_04,
            R.drawable.dress_long_frock_mask_05, R.drawable.dress_long_frock_mask_06,
            R.drawable.dress_long_frock_mask_07, R.drawable.dress_long_frock_mask_08,
            R.drawable.dress_long_frock_mask_09, R.drawable.dress_long_frock_mask_10,
            R.drawable.dress_long_frock_mask_11, R.drawable.dress_long_frock_mask_12,
            R.drawable.dress_long_frock_mask_13, R.drawable.dress_long_frock_mask_14,
            R.drawable.dress_long_frock_mask_15, R.drawable.dress_long_frock_mask_16,
            R.drawable.dress_long_frock_mask_17, R.drawable.dress_long_frock_mask_18,
            R.drawable.dress_long_frock_mask_19, R.drawable.dress_long_frock_mask_20,
            R.drawable.dress_long_frock_mask_21, R.drawable.dress_long_frock_mask_22,
            R.drawable.dress_long_frock_mask_23, R.drawable.dress_long_frock_mask_24,
            R.drawable.dress_long_frock_mask_25};

    /**
     * The activity argument may be null, which only turns off error reporting during binding; the
     * holder argument may not be null.
     */
    public DressAdapter(PhotoSuitActivity photoSuitActivity, MixPickCallbackHolder mixPickCallbackHolder) {
        Intrinsics.checkNotNullParameter(mixPickCallbackHolder, "navigateToNextScreen");
        this.activity = photoSuitActivity;
        this.navigator = mixPickCallbackHolder;
    }

    @Override
    public final int getItemCount() {
        SharedPreferences prefs = AppConstant.prefs;
        // Read on every call, so a new AppConstant.mode only shows after RecyclerView asks for the
        // count again, as it does after a data-set change notification.
        int mode = AppConstant.mode;
        // The count must come from the same array that binding picks for the mode, or it indexes
        // past its end. Each of these arrays holds 25 entries.
        return mode == 1 ? this.womenSareeDresses.length : mode == 2 ? this.kidsSareeDresses.length : this.longFrockDresses.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns DressViewHolder. It sits outside
        // the try, so a different holder type would throw to RecyclerView.
        DressViewHolder dressViewHolder = (DressViewHolder) holder;
        View view = dressViewHolder.itemView;
        // The adapter comes from the holder, which onCreateViewHolder built with this adapter, so
        // binding reads these same arrays.
        DressAdapter dressAdapter = dressViewHolder.adapter;
        try {
            // If the layout lacks these ids, findViewById returns null; the casts still pass, but
            // the first getLayoutParams call throws into the catch.
            View itemLayoutView = view.findViewById(R.id.item_layout);
            View itemImageView = view.findViewById(R.id.item_image);
            RelativeLayout relativeLayout = (RelativeLayout) itemLayoutView;
            ImageView imageView = (ImageView) itemImageView;
            // Each tile is a fifth of AppConstant.thumbSize wide and 1.5 times that tall. For
            // example, thumbSize 1000 gives 200 by 300, and thumbSize 999 gives 199 by 298 through
            // integer division.
            int tileWidth = AppConstant.thumbSize / 5;
            // The layout params objects are changed in place; inflating against the parent in
            // onCreateViewHolder is what makes them non-null.
            relativeLayout.getLayoutParams().width = tileWidth;
            int tileHeight = (int) (((double) tileWidth) * 1.5d);
            relativeLayout.getLayoutParams().height = tileHeight;
            imageView.getLayoutParams().width = tileWidth;
            imageView.getLayoutParams().height = tileHeight;
            int mode = AppConstant.mode;
            if (mode == 1) {
                // A position past the array's 25 entries throws into the catch rather than showing
                // a wrong image.
                imageView.setImageResource(dressAdapter.womenSareeDresses[position].intValue());
            } else if (mode == 2) {
                imageView.setImageResource(dressAdapter.kidsSareeDresses[position].intValue());
            } else {
                imageView.setImageResource(dressAdapter.longFrockDresses[position].intValue());
            }
            // A new listener replaces the recycled row's old one and carries this bind's position.
            view.setOnClickListener(new ClickListener(dressAdapter, position, 5));
        } catch (Exception e) {
            // On failure the row stays as the failed step left it, which on a recycled holder can
            // include the previous position's image and click listener.
            PhotoSuitActivity photoSuitActivity = dressAdapter.activity;
            if (photoSuitActivity != null) {
                // The stack trace becomes plain text and is sent with a tag that tells reports
                // from this adapter apart from the activity's other report tags.
                String stackTrace = ExceptionUtils.stackTraceString(e);
                try {
                    // ErrorReportTask is started through Coroutines.startDeferred, wrapped in
                    // AwaitReportBlock and launched in GlobalScope on the main dispatcher, so
                    // reporting is not tied to this adapter's lifetime. Any exception while
                    // setting this up is dropped.
                    Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, Coroutines.startDeferred(new ErrorReportTask("PhotoSuitActivity-DressAdapter-MyViewHolder", photoSuitActivity, stackTrace, null))), 2);
                } catch (Exception ignored) {}
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflating with the parent but without attaching gives the row the parent's layout
        // params, which onBindViewHolder resizes; RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_item, viewGroup, false);
        // Rejects a null inflation result before it reaches the holder.
        Intrinsics.checkNotNull(itemView);
        return new DressViewHolder(this, itemView);
    }
}
