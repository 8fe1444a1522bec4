/*
 * Renders a throwable's stack trace, with its causes, as one String by printing it through a
 * PrintWriter into an in-memory StringWriter.
 */
package util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Turns a caught failure into the text that error reports carry.
 */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    /** The throwable's full stack trace, as printStackTrace would write it. */
    public static String stackTraceString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
