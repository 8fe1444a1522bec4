/*
 * Sends one error report as a form-encoded POST carrying the app name with its version name, the
 * failing class name, the error text and the SDK level. It returns whether the attempt finished
 * without throwing. It runs as a Kotlin suspend lambda: invoke builds a fresh copy through create
 * and runs invokeSuspend with Unit. A report is skipped when the class matches
 * AppConstant.reportedClassName, which is only updated after a send completes.
 */
package app.editor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.ixritro.women.saree.photo.editor.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorReportTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String className;
    public final Context context;
    public final String error;

    public ErrorReportTask(String className, Context context, String error, Continuation completion) {
        super(2, completion);
        this.className = className;
        this.context = context;
        this.error = error;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ErrorReportTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ErrorReportTask(this.className, this.context, this.error, completion);
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        boolean result = false;
        Context ctx = this.context;
        String className = this.className;

        // Rethrows if the resume value carries a failure, before any work starts.
        ResultKt.throwOnFailure(resumeResult);
        try {
            SharedPreferences preferences = AppConstant.prefs;
            // Skip the report if this class was the last one reported
            if (!Intrinsics.areEqual(AppConstant.reportedClassName, className)) {
                // Each name and value is URL-encoded as UTF-8, and pairs are joined with &, giving
                // a body of the form AppName=…&ClassName=…&Error=…&APILevel=….
                String postBody = URLEncoder.encode("AppName", "UTF-8")+"="+URLEncoder.encode(ctx.getResources().getString(R.string.app_name) + " (" + ctx.getPackageManager ().getPackageInfo(ctx.getPackageName(), 0).versionName+")", "UTF-8");
                postBody += ("&"+URLEncoder.encode("ClassName", "UTF-8")+"="+URLEncoder.encode(className, "UTF-8"));
                postBody += ("&"+URLEncoder.encode("Error", "UTF-8")+"="+URLEncoder.encode (error, "UTF-8"));
                postBody += ("&"+URLEncoder.encode("APILevel", "UTF-8")+"="+URLEncoder.encode (""+Build.VERSION.SDK_INT, "UTF-8"));
                URLConnection conn = new URL("https://www.reports.example/errors/error.php").openConnection();
                // setDoOutput makes the HTTP connection send a request body, which turns the
                // request into a POST.
                conn.setDoOutput(true);
                OutputStreamWriter writer = new OutputStreamWriter (conn.getOutputStream());
                writer.write(postBody);
                writer.flush();
                writer.close();
                // Opening the input stream waits for the server's response; the response body
                // itself is never read.
                BufferedReader reader = new BufferedReader (new InputStreamReader(conn.getInputStream()));
                reader.close();
                Intrinsics.checkNotNullParameter(className, "<set-?>");
                AppConstant.reportedClassName = className;
            }
            // Reaches true also when the report is skipped as a duplicate; any exception,
            // including a network failure, returns false and leaves reportedClassName unchanged.
            result = true;
        } catch (Exception e) {
        }
        return result;
    }
}
