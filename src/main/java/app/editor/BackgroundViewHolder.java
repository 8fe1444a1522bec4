/*
 * RecyclerView row holder that keeps the BackgroundAdapter it was built for, so binding can reach
 * adapter state.
 */
package app.editor;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;


public final class BackgroundViewHolder extends RecyclerView.ViewHolder {
    public final BackgroundAdapter adapter;

    public BackgroundViewHolder(BackgroundAdapter backgroundAdapter, View view) {
        super(view);
        this.adapter = backgroundAdapter;
    }
}
