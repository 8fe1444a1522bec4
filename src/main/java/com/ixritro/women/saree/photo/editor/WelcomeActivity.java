package com.ixritro.women.saree.photo.editor;

import Y0.f;

import app.editor.AppConstant;
import editor.ErrorReportAwaitTask;
import app.editor.ErrorReportTask;
import app.editor.FilterAndAppsLoader;
import app.editor.InterstitialCallback;
import editor.ViewCountAwaitTask;
import app.editor.ViewCountTask;

import android.content.SharedPreferences;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import coroutine.context.i_2;

import e.h_2;

import f1.a_2;

import java.util.Calendar;

import k2.e_2;

import s2.F_2;
import s2.N_2;
import s2.o_2;
import s2.r_2;
import s2.u_2;
import s2.x_2;

import u2.m_2;

import v2.c;

/**
 * Entry screen: it starts loading, stores the shared preferences and thumbnail width, counts a
 * view, and requests an interstitial.
 */
public final class WelcomeActivity extends h_2 {
    public a_2 startupHelper;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        F_2 globalScope = F_2.c;
        super.onCreate(savedInstanceState);

        try {
            this.setContentView(2131427364);
            c dispatcher = x_2.b;
            // When the dispatcher has no element for o_2.d, a new N_2 is combined with it before
            // the loader's scope is built.
            i_2 context = dispatcher.b(o_2.d) == null ? s1.c.q(dispatcher, new N_2()) : dispatcher;
            r_2.f(new u2.c(context), null, new FilterAndAppsLoader(this, null), 3);
            SharedPreferences previousPrefs = AppConstant.prefs;
            SharedPreferences sharedPreferences = this.getSharedPreferences(this.getPackageName(), 0);
            e_2.d(sharedPreferences, "getSharedPreferences(...)");
            AppConstant.prefs = sharedPreferences;
            if (Build.VERSION.SDK_INT >= 30) {
                WindowMetrics windowMetrics = this.getWindowManager().getCurrentWindowMetrics();
                e_2.d(windowMetrics, "getCurrentWindowMetrics(...)");
                Insets systemBars = windowMetrics.getWindowInsets()
                        .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
                e_2.d(systemBars, "getInsetsIgnoringVisibility(...)");
                // On API 30 and later, the left and right system bar insets are subtracted. For
                // example, a 2400 px landscape window with a 126 px navigation bar gives 2274.
                AppConstant.thumbSize = windowMetrics.getBounds().width() - systemBars.left - systemBars.right;
                windowMetrics.getBounds().height();
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // Before API 30 the full display width is used, with no inset subtracted.
                AppConstant.thumbSize = metrics.widthPixels;
            }

            // Count a view at most once per clock minute
            int time = com.bumptech.glide.c.H().getInt("MINUTE", 0);
            // Only the minute of the hour is stored. A start at the same minute in a later hour is
            // not counted, and on first run (stored default 0) neither is a start at minute 0.
            int min = Calendar.getInstance().get(12);
            if (time != min) {
                // The minute is saved before the count task starts, so a count that fails is not
                // retried within the same minute.
                com.bumptech.glide.c.H().edit().putInt("MINUTE", min).apply();
                Object prefs = AppConstant.prefs;

                try {
                    u_2 deferred = r_2.a(new ViewCountTask(this, null));
                    r_2.f(globalScope, m_2.a, new ViewCountAwaitTask(null, deferred), 2);
                } catch (Exception ignored) {
                }
            }

            String adUnitId = this.getResources().getString(2131689501);
            B.h_2 requestBuilder = new B.h_2(23);
            a_2.a(this, adUnitId, new f(requestBuilder), new InterstitialCallback(this, 2));
        } catch (Exception exception) {
            String stackTrace = s1.c.z(exception);

            // Report the failure in the background
            try {
                // Errors are reported in the background under this screen's tag, and a failure to
                // start the report is ignored.
                u_2 deferred = r_2.a(new ErrorReportTask("WelcomeActivity-onCreate()", this, stackTrace, null));
                r_2.f(globalScope, m_2.a, new ErrorReportAwaitTask(null, deferred), 2);
            } catch (Exception ignored) {
            }
        }
    }
}
