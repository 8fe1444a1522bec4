package app.editor;

import android.view.View;

import Z.Y_2;

public final class ItemViewHolder extends Y_2 {
    public final ThumbnailAdapter navigator;

    /**
     * Item holder that keeps the ThumbnailAdapter it was given.
     */
    public ItemViewHolder(ThumbnailAdapter thumbnailAdapter, View view) {
        super(view);
        this.navigator = thumbnailAdapter;
    }
}
