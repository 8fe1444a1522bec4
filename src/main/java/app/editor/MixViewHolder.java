/*
 * Holds one mix-screen thumbnail cell and the BackgroundAdapter that created it, which the type 1
 * bind branch reads back.
 */
package app.editor;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class MixViewHolder extends RecyclerView.ViewHolder {
    public final BackgroundAdapter adapter;

    public MixViewHolder(BackgroundAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
