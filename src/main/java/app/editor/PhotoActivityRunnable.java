/*
 * A Runnable for a PhotoActivity that steps its paste hint through currentMode. Mode 0 sets the
 * counter to 1 and shows the hint. Any other mode adds one to the counter and shows the hint again
 * while the counter stays below 5.
 */
package app.editor;

import com.ixritro.women.saree.photo.editor.PhotoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoActivityRunnable implements Runnable {
    public final int mode;
    public final PhotoActivity activity;

    public PhotoActivityRunnable(PhotoActivity photoActivity, int mode) {
        this.mode = mode;
        this.activity = photoActivity;
    }

    @Override
    public final void run() {
        PhotoActivity photoActivity = this.activity;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(photoActivity, "this$0");
                photoActivity.currentMode = 1;
                photoActivity.showPasteHint();
                return;
            default:
                Intrinsics.checkNotNullParameter(photoActivity, "this$0");
                // Starting from 1, the runs that raise it to 2, 3 and 4 show the hint; from the
                // run that reaches 5 on, nothing is shown.
                int nextMode = photoActivity.currentMode + 1;
                photoActivity.currentMode = nextMode;
                // shown again until the counter reaches 5
                if (nextMode < 5) {
                    photoActivity.showPasteHint();
                    return;
                }
                return;
        }
    }
}
