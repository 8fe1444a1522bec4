/*
 * Dispatches MainActivity's main menu buttons by kind. Kinds 0 and 1 open external pages through
 * VIEW intents and swallow the errors, and 2 and 3 start the frame and mix screens. Kinds 4 to 6
 * set AppConstant.mode before starting PhotoSuitActivity, and every other value, including
 * negatives, opens the album. One listener class serves all the buttons, each instance fixed to
 * its own kind.
 */
package app.editor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixritro.women.saree.photo.editor.AlbumActivity;
import com.ixritro.women.saree.photo.editor.MainActivity;
import com.ixritro.women.saree.photo.editor.PhotoFrameActivity;
import com.ixritro.women.saree.photo.editor.PhotoMixActivity;
import com.ixritro.women.saree.photo.editor.PhotoSuitActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainMenuClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; it picks the branch in onClick, and values outside 0 to 6 fall to the
     * default.
     */
    public final int kind;
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                {
                    // checkNotNullParameter throws if the activity is null; every branch repeats
                    // this check.
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Open the developer page in the Play Store, falling back to the website
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        // setPackage ties the intent to the store app; if that app is missing,
                        // startActivity throws ActivityNotFoundException and the fallback opens a
                        // web page in any handler.
                        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps"));
                        intent.setPackage("com.android.vending");
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        try {
                            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://apps.example")));
                        } catch (ActivityNotFoundException ignored) {
                        }
                    } catch (Exception e) {
                    }
                    return;
                }
            case 1:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    try {
                        // No fallback here: if nothing handles the URL, the exception is swallowed
                        // and the click has no effect.
                        activity.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("https://facebook.com/sampleapps")));
                    } catch (Exception e) {
                    }
                    return;
                }
            case 2:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Explicit intents within the app; unlike kinds 0 and 1 these are not wrapped
                    // in try, so a failure to start propagates.
                    activity.startActivity(new Intent(activity, PhotoFrameActivity.class));
                    return;
                }
            case 3:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.startActivity(new Intent(activity, PhotoMixActivity.class));
                    return;
                }
            case 4:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Cases 4, 5 and 6 differ only in the shared AppConstant.mode value (1, 2, 3),
                    // which is set before the activity starts.
                    AppConstant.mode = 1;
                    activity.startActivity(new Intent(activity, PhotoSuitActivity.class));
                    return;
                }
            case 5:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    AppConstant.mode = 2;
                    activity.startActivity(new Intent(activity, PhotoSuitActivity.class));
                    return;
                }
            case 6:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    AppConstant.mode = 3;
                    activity.startActivity(new Intent(activity, PhotoSuitActivity.class));
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.startActivity(new Intent(activity, AlbumActivity.class));
                    return;
                }
        }
    }
}
