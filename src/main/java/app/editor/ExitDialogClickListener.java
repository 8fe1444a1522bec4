/*
 * Handles the two buttons of an exit dialog on MainActivity. Kind 0 dismisses the dialog and
 * finishes the activity. Any other kind dismisses it, tries to open this app's store listing, and
 * then finishes the activity whether or not that worked.
 */
package app.editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixritro.women.saree.photo.editor.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Holder whose element is the AlertDialog, read when a button is clicked.
     */
    public final Ref.ObjectRef dialog;
    public final MainActivity activity;

    public ExitDialogClickListener(Ref.ObjectRef dialog, MainActivity activity, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    Ref.ObjectRef dialog = this.dialog;
                    // checkNotNullParameter throws if the holder or the activity is null.
                    Intrinsics.checkNotNullParameter(dialog, "$exitDialog");
                    Activity activity = this.activity;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    ((AlertDialog) dialog.element).dismiss();
                    activity.finish();
                    return;
                }
            default:
                {
                    Ref.ObjectRef dialog = this.dialog;
                    Intrinsics.checkNotNullParameter(dialog, "$exitDialog");
                    MainActivity activity = this.activity;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    ((AlertDialog) dialog.element).dismiss();
                    // Open this app's Play Store page before exiting
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        // The listing URL is built from the package name, and setPackage limits
                        // the intent to the store app so a browser is not picked instead.
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                        intent.setPackage("com.android.vending");
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // Only ActivityNotFoundException reaches this fallback, which lets any app
                        // that handles the URL open it; other exceptions from the first attempt
                        // are ignored with no fallback.
                        try {
                            activity.startActivity(new Intent("android.intent.action.VIEW",
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                        } catch (ActivityNotFoundException ignored) {
                        }
                    } catch (Exception e) {
                    }
                    activity.finish();
                    return;
                }
        }
    }
}
