/*
 * Feeds one of five thumbnail lists into a RecyclerView, with the list picked by whichever
 * constructor built the adapter. The data sits in AppConstant lists: album file paths, remote app
 * entries, filter matrices and frame bitmaps. getItemCount, onCreateViewHolder and
 * onBindViewHolder all switch on the same viewType field. Binding sizes each cell from
 * AppConstant.thumbSize and attaches an ItemClickListener or ClickListener that carries the item
 * or its position back to the host. Each bind catches its own failure; modes 1, 2 and 4 also send
 * the stack trace through ErrorReportTask.
 */
package app.editor;

import util.ExceptionUtils;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixritro.women.saree.photo.editor.AlbumActivity;
import com.ixritro.women.saree.photo.editor.EffectActivity;
import com.ixritro.women.saree.photo.editor.PhotoActivity;
import com.ixritro.women.saree.photo.editor.PhotoFrameActivity;

import callback.Callback;

import java.io.File;
import coroutines.Coroutines;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import com.ixritro.women.saree.photo.editor.R;

/**
 * One adapter for five lists. The constructor fixes viewType for life: 0 album paths, 1 and 2 app
 * entries, 3 filters, 4 frames. The count, bind and create methods must agree on the mode, because
 * binding casts each holder to the type onCreateViewHolder made for it.
 */
public final class ThumbnailAdapter extends RecyclerView.Adapter {
    /**
     * This is the Callback given at construction; ItemClickListener reads its activity field to
     * start intents.
     */
    public final Object navigator;
    public final int viewType;
    /**
     * The host supplies the application context, cache directory and error-report context; several
     * bind branches cast it to the activity class their mode expects.
     */
    public final Context context;

    /**
     * Java picks an overload by the argument's static type, so a PhotoActivity passed as a plain
     * Context lands here in mode 2 rather than mode 1.
     */
    public ThumbnailAdapter(Context context, Callback callback) {
        this.viewType = 2;
        this.context = context;
        this.navigator = callback;
    }

    // Scales the bitmap down to the thumbnail size and draws it inside a rounded white frame.
    public static final Bitmap applyRoundedFrame(ThumbnailAdapter adapter, Bitmap bitmap) {
        // Integer division plus one keeps the ratio at least 1. With thumbSize 500, a 1080-wide
        // photo gives 1080/500+1 = 3 and is scaled to 360 wide. A 400-wide photo gives ratio 1 and
        // keeps its size. Height uses the same ratio, so the aspect holds up to rounding.
        int ratio = bitmap.getWidth() / AppConstant.thumbSize + 1;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / ratio, bitmap.getHeight() / ratio, true);
        int width = scaled.getWidth();
        int height = scaled.getHeight();
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap blank = Bitmap.createBitmap(width, height, config);
        Bitmap output;
        try {
            // Canvas needs a mutable bitmap; if the copy fails, the blank transparent bitmap is
            // returned with no photo in it.
            output = blank.copy(config, true);
        } catch (Exception e) {
            return blank;
        }
        try {
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, scaled.getWidth(), scaled.getHeight());
            RectF rectF = new RectF(rect);
            paint.setAntiAlias(true);
            // Clearing to transparent keeps the area outside the rounded corners see-through.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.parseColor("#FFFFFFFF"));
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // This opaque white rounded rectangle, with corner radius 25, becomes the mask for the
            // next draw.
            canvas.drawRoundRect(rectF, 25.0F, 25.0F, paint);
            // SRC_IN keeps photo pixels only where the mask is opaque, which cuts the corners. The
            // 2-pixel blur mask filter softens the edges of the drawn photo.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            paint.setMaskFilter(new BlurMaskFilter(2.0F, BlurMaskFilter.Blur.NORMAL));
            canvas.drawBitmap(scaled, 0.0F, 0.0F, paint);
            // A stroke is centred on the rectangle's edge, so only the inner half of the 15-pixel
            // width lies within the bitmap.
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(15.0F);
            canvas.drawRoundRect(rectF, 25.0F, 25.0F, paint);
            return output;
        } catch (Exception e) {
            // If drawing fails partway, the bitmap is returned as far as it was drawn.
            return output;
        }
    }

    @Override
    public final int getItemCount() {
        // Modes 1 and 2 both count AppConstant.items. Mode 4 is the default branch and counts
        // frames.
        switch (this.viewType) {
            case 0:
                // Counts are read live from the AppConstant lists, so any change to a list's size
                // must be followed by an adapter notification.
                return AppConstant.bgList.size();
            case 1:
                return AppConstant.items.size();
            case 2:
                return AppConstant.items.size();
            case 3:
                return AppConstant.filters.size();
            default:
                return AppConstant.frames.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.viewType) {
            case 0: {
                // The cast relies on onCreateViewHolder having built an AlbumViewHolder in mode 0;
                // a holder of any other class throws before the try.
                AlbumViewHolder albumViewHolder = (AlbumViewHolder) viewHolder;
                String path = (String) AppConstant.bgList.get(position);
                ThumbnailAdapter adapter = albumViewHolder.adapter;
                View itemView = albumViewHolder.itemView;
                try {
                    // With thumbSize 500, the cell is 227 wide (500/2.2, truncated) and 340 tall
                    // (227 × 1.5, truncated).
                    int size = (int) (((double) AppConstant.thumbSize) / 2.2d);
                    RelativeLayout container = (RelativeLayout) itemView.findViewById(R.id.album_layout);
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.photo);
                    container.getLayoutParams().width = size;
                    int height = (int) (((double) size) * 1.5d);
                    container.getLayoutParams().height = height;
                    imageView.getLayoutParams().width = size;
                    imageView.getLayoutParams().height = height;
                    AlbumActivity albumActivity = (AlbumActivity) adapter.context;
                    Resources resources = albumActivity != null ? albumActivity.getResources() : null;
                    // The recycled view's image and click are cleared first, so a failed decode
                    // below leaves an empty, inert cell rather than the previous item's.
                    imageView.setBackground(null);
                    itemView.setOnClickListener(null);
                    // The file is decoded at full size on every bind. A null result throws inside
                    // applyRoundedFrame, and the catch here absorbs it.
                    Bitmap decoded = BitmapFactory.decodeFile(path);
                    Bitmap framed = applyRoundedFrame(adapter, decoded);
                    imageView.setBackground(new BitmapDrawable(resources, framed));
                    // The listener carries the path, so action 0 can open PhotoActivity with it.
                    itemView.setOnClickListener(new ItemClickListener(adapter, path, 0));
                } catch (Exception unused) {
                }
                return;
            }
            case 1: {
                AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
                // The position indexes AppConstant.items, the same list getItemCount uses to size
                // modes 1 and 2.
                AppInfo appInfo = (AppInfo) AppConstant.items.get(position);
                ThumbnailAdapter adapter = appViewHolder.adapter;
                View itemView = appViewHolder.itemView;
                try {
                    RelativeLayout container = (RelativeLayout) itemView.findViewById(R.id.app_layout);
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.app_icon);
                    TextView textView = (TextView) itemView.findViewById(R.id.app_title);
                    // With thumbSize 500, this gives a 200-pixel square icon in a cell 200 wide
                    // and 290 tall.
                    int size = (int) (((double) AppConstant.thumbSize) / 2.5d);
                    container.getLayoutParams().width = size;
                    container.getLayoutParams().height = (int) (((double) size) * 1.45d);
                    imageView.getLayoutParams().width = size;
                    imageView.getLayoutParams().height = size;
                    // Mode 1 needs a PhotoActivity host. Glide loads the icon URL through the
                    // application context, so the request is not bound to the activity.
                    PhotoActivity photoActivity = (PhotoActivity) adapter.context;
                    Glide.with(photoActivity.getApplicationContext()).as(Drawable.class).load(appInfo.iconUrl).into(imageView);
                    textView.setText(appInfo.appName);
                    // Action 2 sends the tap to ItemClickListener's default branch, which expects
                    // a PhotoActivity in the Callback.
                    itemView.setOnClickListener(new ItemClickListener(adapter, appInfo, 2));
                } catch (Exception e) {
                    // No report is sent when the adapter was built with a null host.
                    PhotoActivity photoActivity = (PhotoActivity) adapter.context;
                    if (photoActivity != null) {
                        String stackTrace = ExceptionUtils.stackTraceString(e);
                        try {
                            Deferred<Boolean> report = Coroutines.startDeferred(new ErrorReportTask("AppAdapter2-MyViewHolder()", photoActivity, stackTrace, null));
                            Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, report), 2);
                        } catch (Exception unused) {
                        }
                    }
                }
                return;
            }
            case 2: {
                AppViewHolder2 appViewHolder2 = (AppViewHolder2) viewHolder;
                AppInfo appInfo = (AppInfo) AppConstant.items.get(position);
                ThumbnailAdapter adapter = appViewHolder2.adapter;
                View itemView = appViewHolder2.itemView;
                try {
                    RelativeLayout container = (RelativeLayout) itemView.findViewById(R.id.app_layout);
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.app_icon);
                    TextView textView = (TextView) itemView.findViewById(R.id.app_title);
                    int size = (int) (((double) AppConstant.thumbSize) / 2.5d);
                    container.getLayoutParams().width = size;
                    container.getLayoutParams().height = (int) (((double) size) * 1.45d);
                    imageView.getLayoutParams().width = size;
                    imageView.getLayoutParams().height = size;
                    // Unlike mode 1, any Context works here, since only getApplicationContext is
                    // needed.
                    Context hostContext = adapter.context;
                    Glide.with(hostContext.getApplicationContext()).as(Drawable.class).load(appInfo.iconUrl).into(imageView);
                    textView.setText(appInfo.appName);
                    // Action 1 sends the tap to ItemClickListener's MainActivity branch.
                    itemView.setOnClickListener(new ItemClickListener(adapter, appInfo, 1));
                } catch (Exception e) {
                    Context hostContext = adapter.context;
                    if (hostContext != null) {
                        String stackTrace = ExceptionUtils.stackTraceString(e);
                        try {
                            Deferred<Boolean> report = Coroutines.startDeferred(new ErrorReportTask("AppAdapter-MyViewHolder()", hostContext, stackTrace, null));
                            Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, report), 2);
                        } catch (Exception unused) {
                        }
                    }
                }
                return;
            }
            case 3: {
                PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
                ThumbnailAdapter adapter = photoViewHolder.owner;
                View itemView = photoViewHolder.itemView;
                try {
                    RelativeLayout container = (RelativeLayout) itemView.findViewById(R.id.item_layout);
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.item_image);
                    // Filter cells are thumbSize/5 wide and 1.5 times that tall, which is 100 by
                    // 150 for thumbSize 500.
                    int size = AppConstant.thumbSize / 5;
                    container.getLayoutParams().width = size;
                    int height = (int) (((double) size) * 1.5d);
                    container.getLayoutParams().height = height;
                    imageView.getLayoutParams().width = size;
                    imageView.getLayoutParams().height = height;
                    EffectActivity effectActivity = (EffectActivity) adapter.context;
                    String cachePath = null;
                    // Every filter cell decodes the same temp_photo1.jpg from the host's cache
                    // directory, so only the colour filter differs between cells.
                    File cacheDir = effectActivity != null ? effectActivity.getCacheDir() : null;
                    if (cacheDir != null) {
                        cachePath = cacheDir.getAbsolutePath();
                    }
                    imageView.setImageBitmap(BitmapFactory.decodeFile(cachePath + "/temp_photo1.jpg"));
                    imageView.clearColorFilter();
                    // The ColorMatrix of the FilterItem at this position tints the preview and
                    // replaces any filter the recycled view still had.
                    ColorMatrix colorMatrix = ((FilterItem) AppConstant.filters.get(position)).colorMatrix;
                    imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                    // The position identifies the chosen filter.
                    itemView.setOnClickListener(new ClickListener(adapter, position, 2));
                } catch (Exception unused) {
                }
                return;
            }
            default: {
                ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
                ThumbnailAdapter adapter = itemViewHolder.navigator;
                View itemView = itemViewHolder.itemView;
                try {
                    RelativeLayout container = (RelativeLayout) itemView.findViewById(R.id.item_layout);
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.item_image);
                    // Frame cells are square with a side of thumbSize/4, which is 125 for
                    // thumbSize 500.
                    int size = AppConstant.thumbSize / 4;
                    container.getLayoutParams().width = size;
                    container.getLayoutParams().height = size;
                    imageView.getLayoutParams().width = size;
                    imageView.getLayoutParams().height = size;
                    // The pair's second element is the preview bitmap, shown as it is.
                    imageView.setImageBitmap(AppConstant.frames.get(position).second);
                    // ClickListener is shared with mode 3; frames pass action 6 and filters pass
                    // action 2, each with the position.
                    itemView.setOnClickListener(new ClickListener(adapter, position, 6));
                } catch (Exception e) {
                    PhotoFrameActivity photoFrameActivity = (PhotoFrameActivity) adapter.context;
                    if (photoFrameActivity != null) {
                        String stackTrace = ExceptionUtils.stackTraceString(e);
                        try {
                            Deferred<Boolean> report = Coroutines.startDeferred(new ErrorReportTask("ShapeAdapter-MyViewHolder", photoFrameActivity, stackTrace, null));
                            Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, report), 2);
                        } catch (Exception unused) {
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Modes 1 and 2 share one layout, and so do modes 3 and 4. The holder class still differs
        // so onBindViewHolder can cast by mode.
        switch (this.viewType) {
            case 0: {
                // attachToRoot false lets RecyclerView add the view itself, while the parent still
                // supplies layout params for the inflated root.
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.album_item, viewGroup, false);
                return new AlbumViewHolder(this, itemView);
            }
            case 1: {
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_item, viewGroup, false);
                return new AppViewHolder(this, itemView);
            }
            case 2: {
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_item, viewGroup, false);
                return new AppViewHolder2(this, itemView);
            }
            case 3: {
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_item, viewGroup, false);
                return new PhotoViewHolder(this, itemView);
            }
            default: {
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_item, viewGroup, false);
                return new ItemViewHolder(this, itemView);
            }
        }
    }

    /**
     * Each typed constructor pins its own mode: PhotoActivity 1, PhotoFrameActivity 4,
     * AlbumActivity 0 and EffectActivity 3.
     */
    public ThumbnailAdapter(PhotoActivity photoActivity, Callback callback) {
        this.viewType = 1;
        this.context = photoActivity;
        this.navigator = callback;
    }

    public ThumbnailAdapter(PhotoFrameActivity photoFrameActivity, Callback callback) {
        this.viewType = 4;
        this.context = photoFrameActivity;
        this.navigator = callback;
    }

    public ThumbnailAdapter(AlbumActivity albumActivity, Callback callback) {
        this.viewType = 0;
        this.context = albumActivity;
        this.navigator = callback;
    }

    public ThumbnailAdapter(EffectActivity effectActivity, Callback callback) {
        this.viewType = 3;
        this.context = effectActivity;
        this.navigator = callback;
    }
}
