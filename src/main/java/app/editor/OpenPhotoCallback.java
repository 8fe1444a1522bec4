package app.editor;

import android.content.Context;
import android.content.Intent;

import com.ixritro.women.saree.photo.editor.EffectActivity;
import com.ixritro.women.saree.photo.editor.PhotoActivity;

import kotlin.jvm.internal.Ref;

/**
 * Ad callback for EffectActivity. Both B and C open PhotoActivity, so the photo opens whether or
 * not the ad shows; the path is read from pathHolder at call time.
 */
public final class OpenPhotoCallback extends Y0.q_2 {
    public final EffectActivity activity;
    public final Ref.ObjectRef pathHolder;

    public OpenPhotoCallback(EffectActivity activity, Ref.ObjectRef pathHolder) {
        this.activity = activity;
        this.pathHolder = pathHolder;
    }

    @Override
    public final void B() {
        Context context = this.activity;
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("path", (String) pathHolder.element);
        context.startActivity(intent);
    }

    @Override
    public final void C(Y0.a_2 adError) {
        Context context = this.activity;
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("path", (String) pathHolder.element);
        context.startActivity(intent);
    }

    @Override
    public final void D() {
        // Clears the stored ad reference.
        activity.interstitialAd = null;
    }
}
