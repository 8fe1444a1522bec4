/*
 * Runs the entry screen. It launches FilterAndAppsLoader on an IO-dispatcher scope, then stores
 * the package-named SharedPreferences and the usable window width into AppConstant statics; the
 * photo-suit screen later reads that width to size its icons. A ViewCountTask starts only when the
 * stored minute differs from the current one, and an interstitial ad load is then requested. Any
 * exception is reported in the background the same way as on the photo-suit screen.
 */
package com.ixritro.women.saree.photo.editor;

import util.ExceptionUtils;

import com.google.android.gms.ads.AdRequest;

import app.editor.AppConstant;
import app.editor.AwaitReportBlock;
import app.editor.ErrorReportTask;
import app.editor.FilterAndAppsLoader;
import app.editor.InterstitialCallback;
import app.editor.ViewCountTask;

import android.content.SharedPreferences;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import callback.Callback;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.GlobalScope;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import coroutines.Coroutines;
import kotlinx.coroutines.Deferred;

import kotlinx.coroutines.Dispatchers;


public final class WelcomeActivity extends AppCompatActivity {
    public InterstitialAd interstitialAd;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            this.setContentView(R.layout.activity_welcome);
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            // When the dispatcher has no Job, a new Job is combined with it before
            // the loader's scope is built.
            CoroutineContext context = dispatcher.get(Job.Key) == null ? dispatcher.plus(JobKt.Job(null)) : dispatcher;
            // The scope is built fresh and is not tied to this activity, so the loader keeps
            // running after the activity is destroyed.
            Coroutines.launch(CoroutineScopeKt.CoroutineScope(context), null, new FilterAndAppsLoader(this, null), 3);
            SharedPreferences previousPrefs = AppConstant.prefs;
            SharedPreferences sharedPreferences = this.getSharedPreferences(this.getPackageName(), 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
            // This overwrites any earlier AppConstant.prefs and must happen before the minute
            // check below reads it.
            AppConstant.prefs = sharedPreferences;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowMetrics windowMetrics = this.getWindowManager().getCurrentWindowMetrics();
                Intrinsics.checkNotNullExpressionValue(windowMetrics, "getCurrentWindowMetrics(...)");
                Insets systemBars = windowMetrics.getWindowInsets()
                        .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
                Intrinsics.checkNotNullExpressionValue(systemBars, "getInsetsIgnoringVisibility(...)");
                // Insets are taken ignoring visibility, so hidden system bars still reduce the
                // width. Example: 1080px bounds with 0 left and right insets store 1080. Older
                // APIs use the raw display width with no inset subtraction.
                AppConstant.thumbSize = windowMetrics.getBounds().width() - systemBars.left - systemBars.right;
                windowMetrics.getBounds().height();
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                AppConstant.thumbSize = metrics.widthPixels;
            }

            // Count a view at most once per clock minute
            int time = AppConstant.prefs.getInt("MINUTE", 0);
            // Field 12 is Calendar.MINUTE (0–59). Only the minute is compared: a stored 14 against
            // a current 15 counts a view, and launches at 10:14 and 11:14 count once.
            int min = Calendar.getInstance().get(12);
            if (time != min) {
                // The new minute is saved before the count task starts, so a relaunch in the same
                // minute skips it even if the task fails.
                AppConstant.prefs.edit().putInt("MINUTE", min).apply();
                Object prefs = AppConstant.prefs;

                try {
                    Deferred<Boolean> deferred = Coroutines.startDeferred(new ViewCountTask(this, null));
                    Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, deferred), 2);
                } catch (Exception ignored) {
                }
            }

            String adUnitId = this.getResources().getString(R.string.admob_inter_id);
            Callback requestBuilder = new Callback(23);
            // The interstitial loads asynchronously, and the result goes to InterstitialCallback,
            // which is given this activity.
            InterstitialAd.load(this, adUnitId, new AdRequest(requestBuilder), new InterstitialCallback(this, 2));
        } catch (Exception exception) {
            String stackTrace = ExceptionUtils.stackTraceString(exception);

            // Report the failure in the background
            try {
                Deferred<Boolean> deferred = Coroutines.startDeferred(new ErrorReportTask("WelcomeActivity-onCreate()", this, stackTrace, null));
                Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, deferred), 2);
            } catch (Exception ignored) {
            }
        }
    }
}
