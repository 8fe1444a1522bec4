/*
 * Row holder for ThumbnailAdapter; keeps its adapter in navigator, set once at construction.
 */
package app.editor;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;


public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ThumbnailAdapter navigator;

    public ItemViewHolder(ThumbnailAdapter thumbnailAdapter, View view) {
        super(view);
        this.navigator = thumbnailAdapter;
    }
}
