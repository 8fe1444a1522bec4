/*
 * Handles a tap on a thumbnail cell according to an action code. Code 0 opens PhotoActivity with
 * the tapped album path. Code 1 and any other code open an AppInfo's store link and then report
 * the tap through ClickTrackTask. The host activity comes from the adapter's Callback. Failures
 * other than a missing store are sent through ErrorReportTask, and these reports, like the
 * tracking, run in coroutines on the main dispatcher.
 */
package app.editor;

import util.ExceptionUtils;

import androidx.recyclerview.widget.RecyclerView;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixritro.women.saree.photo.editor.AlbumActivity;
import com.ixritro.women.saree.photo.editor.MainActivity;
import com.ixritro.women.saree.photo.editor.PhotoActivity;

import callback.Callback;
import coroutines.Coroutines;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * ThumbnailAdapter sets this per cell: album cells pass 0, mode 2 app cells pass 1, and mode 1
     * app cells pass 2, which falls to the default branch.
     */
    public final int action;
    public final RecyclerView.Adapter owner;
    /**
     * This is a String file path for action 0 and an AppInfo otherwise; onClick casts it without
     * checking.
     */
    public final Object data;

    public ItemClickListener(RecyclerView.Adapter adapter, Object obj, int i) {
        this.action = i;
        this.owner = adapter;
        this.data = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                ThumbnailAdapter adapter = (ThumbnailAdapter) this.owner;
                String path = (String) this.data;
                // The cast needs the adapter's Callback to hold an AlbumActivity; any other host
                // throws ClassCastException here, before the try.
                Context activity = (AlbumActivity) ((Callback) adapter.navigator).activity;
                // If the activity cannot be started, the error is dropped and the tap does
                // nothing.
                try {
                    Intent intent = new Intent(activity, PhotoActivity.class);
                    intent.putExtra("path", path);
                    activity.startActivity(intent);
                } catch (Exception ignored) {
                }
                return;
            }
            case 1: {
                ThumbnailAdapter adapter = (ThumbnailAdapter) this.owner;
                AppInfo appInfo = (AppInfo) this.data;
                Context activity = (MainActivity) ((Callback) adapter.navigator).activity;
                String link = appInfo.link;
                String appName;
                // Open the Play Store page; fall back to any viewer if the store is missing.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(link));
                    // Limiting the intent to the store package makes startActivity throw
                    // ActivityNotFoundException when that app is absent, which leads to the
                    // fallback.
                    intent.setPackage("com.android.vending");
                    activity.startActivity(intent);
                    // appName is set only after the store has opened. Both catches return early,
                    // so tracking below runs only in that case.
                    appName = appInfo.appName;
                } catch (ActivityNotFoundException e) {
                    // This fallback is not tracked. With no viewer either, the click does nothing.
                    try {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
                    } catch (ActivityNotFoundException ignored) {
                    }
                    return;
                } catch (Exception e) {
                    // Other failures are sent as a stack trace tagged with this call site, and the
                    // tap is not tracked.
                    String stackTrace = ExceptionUtils.stackTraceString(e);
                    try {
                        Deferred<Boolean> report = Coroutines.startDeferred(new ErrorReportTask("MainActivity-appSelected()", activity, stackTrace, null));
                        // The Deferred is handed to AwaitReportBlock in a GlobalScope coroutine on
                        // the main dispatcher, so it is not tied to the activity's lifecycle.
                        Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, report), 2);
                    } catch (Exception ignored) {
                    }
                    return;
                }
                try {
                    // Tracking failures are ignored, because the store page is already open by
                    // this point.
                    Deferred<Boolean> tracking = Coroutines.startDeferred(new ClickTrackTask(appName, null));
                    Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, tracking), 2);
                } catch (Exception ignored) {
                }
                return;
            }
            default: {
                ThumbnailAdapter adapter = (ThumbnailAdapter) this.owner;
                AppInfo appInfo = (AppInfo) this.data;
                // Follows the same flow as action 1, but the Callback must hold a PhotoActivity,
                // and error reports carry that activity's tag.
                Context activity = (PhotoActivity) ((Callback) adapter.navigator).activity;
                String link = appInfo.link;
                String appName;
                // Open the Play Store page; fall back to any viewer if the store is missing.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(link));
                    intent.setPackage("com.android.vending");
                    activity.startActivity(intent);
                    appName = appInfo.appName;
                } catch (ActivityNotFoundException e) {
                    try {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
                    } catch (ActivityNotFoundException ignored) {
                    }
                    return;
                } catch (Exception e) {
                    String stackTrace = ExceptionUtils.stackTraceString(e);
                    try {
                        Deferred<Boolean> report = Coroutines.startDeferred(new ErrorReportTask("PhotoActivity-appSelected()", activity, stackTrace, null));
                        Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, report), 2);
                    } catch (Exception ignored) {
                    }
                    return;
                }
                try {
                    Deferred<Boolean> tracking = Coroutines.startDeferred(new ClickTrackTask(appName, null));
                    Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, tracking), 2);
                } catch (Exception ignored) {
                }
                return;
            }
        }
    }
}
