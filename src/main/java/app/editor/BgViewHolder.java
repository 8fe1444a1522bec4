/*
 * Holds one frame-screen thumbnail cell and the BackgroundAdapter that created it, for
 * onBindViewHolder to read back.
 */
package app.editor;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class BgViewHolder extends RecyclerView.ViewHolder {
    public final BackgroundAdapter adapter;

    public BgViewHolder(BackgroundAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
