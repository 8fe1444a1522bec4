package app.editor;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/**
 * Holder for mode 1 app cells, created by ThumbnailAdapter.onCreateViewHolder.
 */
public final class AppViewHolder extends RecyclerView.ViewHolder {
    public final ThumbnailAdapter adapter;

    public AppViewHolder(ThumbnailAdapter thumbnailAdapter, View view) {
        super(view);
        this.adapter = thumbnailAdapter;
    }
}
