package app.editor;

import android.view.View;

/**
 * Holder for mode 2 app cells, created by ThumbnailAdapter.d.
 */
public final class AppViewHolder2 extends Z.Y_2 {
    public final ThumbnailAdapter adapter;

    public AppViewHolder2(ThumbnailAdapter thumbnailAdapter, View view) {
        super(view);
        this.adapter = thumbnailAdapter;
    }
}
