package app.editor;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;


public final class DressViewHolder extends RecyclerView.ViewHolder {
    public final DressAdapter adapter;

    /**
     * DressAdapter.onBindViewHolder reads the adapter back from this holder when binding.
     */
    public DressViewHolder(DressAdapter dressAdapter, View view) {
        super(view);
        this.adapter = dressAdapter;
    }
}
