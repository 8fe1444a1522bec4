/*
 * Posts a URL-encoded form naming one app to a fixed address from inside a coroutine. It yields
 * TRUE when the exchange completes and FALSE on any exception. invoke builds a fresh task through
 * create and then runs its body with Unit.
 */
package app.editor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public final class ClickTrackTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String appName;

    public ClickTrackTask(String name, Continuation continuation) {
        super(2, continuation);
        this.appName = name;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClickTrackTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The copy keeps the name given at construction, so every run posts the same name.
        return new ClickTrackTask(this.appName, continuation);
    }

    // Posts the name of the selected app; the result tells whether the request went through.
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine resumed with a failure rather than a value.
        ResultKt.throwOnFailure(result);
        try {
            // For the name Photo Lab the body is AppName=Photo+Lab. A null name throws here, which
            // yields FALSE.
            String body = URLEncoder.encode("AppName", "UTF-8") + "=" + URLEncoder.encode(this.appName, "UTF-8");
            URLConnection connection = new URL("https://www.tracker.example/app/click.php").openConnection();
            connection.setDoOutput(true);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(connection.getOutputStream());
            outputStreamWriter.write(body);
            outputStreamWriter.flush();
            outputStreamWriter.close();
            // Opening the response stream waits for the server's reply, so TRUE means the request
            // was sent and answered. The reply itself is never read.
            new BufferedReader(new InputStreamReader(connection.getInputStream())).close();
            return Boolean.TRUE;
        } catch (Exception unused) {
            return Boolean.FALSE;
        }
    }
}
