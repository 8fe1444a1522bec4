package app.editor;

import android.view.View;

import Z.Y_2;

/**
 * Item holder that carries a reference to its BackgroundAdapter.
 */
public final class BackgroundViewHolder extends Y_2 {
    public final BackgroundAdapter adapter;

    public BackgroundViewHolder(BackgroundAdapter backgroundAdapter, View view) {
        super(view);
        this.adapter = backgroundAdapter;
    }
}
