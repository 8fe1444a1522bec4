package app.editor;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/**
 * Holder for mode 2 app cells, created by ThumbnailAdapter.onCreateViewHolder.
 */
public final class AppViewHolder2 extends RecyclerView.ViewHolder {
    public final ThumbnailAdapter adapter;

    public AppViewHolder2(ThumbnailAdapter thumbnailAdapter, View view) {
        super(view);
        this.adapter = thumbnailAdapter;
    }
}
