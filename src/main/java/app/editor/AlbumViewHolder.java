/*
 * Keeps the adapter that created an album cell, so binding can reach that adapter's context and
 * callback through the holder.
 */
package app.editor;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/**
 * Holder for mode 0 album cells, created by ThumbnailAdapter.onCreateViewHolder.
 */
public final class AlbumViewHolder extends RecyclerView.ViewHolder {
    public final ThumbnailAdapter adapter;

    public AlbumViewHolder(ThumbnailAdapter thumbnailAdapter, View view) {
        super(view);
        this.adapter = thumbnailAdapter;
    }
}
