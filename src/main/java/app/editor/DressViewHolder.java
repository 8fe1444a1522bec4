package app.editor;

import android.view.View;

import Z.Y_2;

public final class DressViewHolder extends Y_2 {
    public final DressAdapter adapter;

    /**
     * DressAdapter.c reads the adapter back from this holder when binding.
     */
    public DressViewHolder(DressAdapter dressAdapter, View view) {
        super(view);
        this.adapter = dressAdapter;
    }
}
