/*
 * Wraps one RecyclerView item view and keeps the ThumbnailAdapter passed in as owner.
 */
package app.editor;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public final ThumbnailAdapter owner;

    public PhotoViewHolder(ThumbnailAdapter owner, View view) {
        super(view);
        this.owner = owner;
    }
}
