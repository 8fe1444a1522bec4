package app.editor;

import android.view.View;

/**
 * Holder for mode 0 album cells, created by ThumbnailAdapter.d.
 */
public final class AlbumViewHolder extends Z.Y_2 {
    public final ThumbnailAdapter adapter;

    public AlbumViewHolder(ThumbnailAdapter thumbnailAdapter, View view) {
        super(view);
        this.adapter = thumbnailAdapter;
    }
}
