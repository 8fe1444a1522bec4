package app.editor;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.ixritro.women.saree.photo.editor.EffectActivity;
import com.ixritro.women.saree.photo.editor.PhotoActivity;

import kotlin.jvm.internal.Ref;

/**
 * Ad callback for EffectActivity. Dismissal and a failure to show both open PhotoActivity, so
 * the photo opens whether or not the ad shows; the path is read from pathHolder at call time.
 */
public final class OpenPhotoCallback extends FullScreenContentCallback {
    public final EffectActivity activity;
    public final Ref.ObjectRef pathHolder;

    public OpenPhotoCallback(EffectActivity activity, Ref.ObjectRef pathHolder) {
        this.activity = activity;
        this.pathHolder = pathHolder;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Context context = this.activity;
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("path", (String) pathHolder.element);
        context.startActivity(intent);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Context context = this.activity;
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("path", (String) pathHolder.element);
        context.startActivity(intent);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Clears the stored ad reference.
        activity.interstitialAd = null;
    }
}
