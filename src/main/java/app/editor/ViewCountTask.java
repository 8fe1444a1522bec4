/*
 * Counts app launches in shared preferences and posts the new count from a coroutine. The post
 * also carries the app's label, package name and Android API level and goes to a fixed address. It
 * returns TRUE or FALSE for whether the exchange completed. invoke builds a fresh task bound to
 * the same WelcomeActivity and runs its body. The preferences object is also stored in the shared
 * AppConstant.prefs field.
 */
package app.editor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.content.SharedPreferences;
import android.os.Build;

import com.ixritro.women.saree.photo.editor.WelcomeActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import com.ixritro.women.saree.photo.editor.R;

public final class ViewCountTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WelcomeActivity activity;

    public ViewCountTask(WelcomeActivity welcomeActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = welcomeActivity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ViewCountTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The copy keeps the same activity, whose preferences, resources and package manager
        // supply every field.
        return new ViewCountTask(this.activity, continuation);
    }

    // Increments the stored launch counter and reports it together with app and device details.
    @Override
    public final Object invokeSuspend(Object result) {
        URLConnection connection;
        WelcomeActivity welcomeActivity = this.activity;
        ResultKt.throwOnFailure(result);
        try {
            // The preferences file is named after the package and opened with mode 0, which is
            // private mode.
            SharedPreferences sharedPreferences = welcomeActivity.getSharedPreferences(welcomeActivity.getPackageName(), 0);
            AppConstant.prefs = sharedPreferences;
            // A missing key reads as 0, so the first launch stores 1.
            int views = AppConstant.prefs.getInt("view", 0) + 1;
            // apply writes to disk later but updates the in-memory value at once, so the read in
            // the body below already returns the new count.
            AppConstant.prefs.edit().putInt("view", views).apply();
            // Any exception from here on returns FALSE with the counter already raised, so the
            // count still grows when reports fail.
            String appLabel = welcomeActivity.getResources().getString(R.string.app_name) + " (" + welcomeActivity.getPackageManager().getPackageInfo(welcomeActivity.getPackageName(), 0).versionName + ")";
            String nameParam = URLEncoder.encode("AppName", "UTF-8") + "=" + URLEncoder.encode(appLabel, "UTF-8");
            // Builds four fields joined by &: AppName, PackageName, View and APILevel, with each
            // key and value URL-encoded. A fourth launch on API 33 ends in View=4&APILevel=33.
            String body = ((nameParam + "&" + URLEncoder.encode("PackageName", "UTF-8") + "=" + URLEncoder.encode(welcomeActivity.getPackageName(), "UTF-8")) + "&" + URLEncoder.encode("View", "UTF-8") + "=" + URLEncoder.encode(AppConstant.prefs.getInt("view", 0) + "", "UTF-8")) + "&" + URLEncoder.encode("APILevel", "UTF-8") + "=" + URLEncoder.encode(Build.VERSION.SDK_INT + "", "UTF-8");
            connection = new URL("https://www.tracker.example/app/view.php").openConnection();
            connection.setDoOutput(true);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(connection.getOutputStream());
            outputStreamWriter.write(body);
            outputStreamWriter.flush();
            outputStreamWriter.close();
            // Opening the response stream waits for the reply, which is then discarded unread.
            new BufferedReader(new InputStreamReader(connection.getInputStream())).close();
            return Boolean.TRUE;
        } catch (Exception unused) {
            return Boolean.FALSE;
        }
    }
}
