/*
 * Wraps one RecyclerView item view and keeps a reference to the BackgroundAdapter passed in.
 */
package app.editor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {

    public final BackgroundAdapter adapter;

    public ThumbnailViewHolder(BackgroundAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
