package app.editor;

import android.view.View;

public final class MixViewHolder extends Z.Y_2 {
    /**
     * Kept so bind code can reach resIds, navigator and the host activity.
     */
    public final BackgroundAdapter adapter;

    public MixViewHolder(BackgroundAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
