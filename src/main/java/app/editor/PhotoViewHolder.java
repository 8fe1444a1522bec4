package app.editor;

import android.view.View;

/**
 * Holder for a ThumbnailAdapter item view, keeping its owning adapter.
 */
public final class PhotoViewHolder extends Z.Y_2 {
    public final ThumbnailAdapter owner;

    public PhotoViewHolder(ThumbnailAdapter owner, View view) {
        super(view);
        this.owner = owner;
    }
}
