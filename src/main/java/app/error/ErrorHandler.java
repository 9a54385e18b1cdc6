/*
 * Wraps a log tag. The static handleException writes each exception at error level under that tag,
 * and adds a code when the exception is an ErrorCodeSource.
 */
package app.error;

import android.util.Log;

/**
 * Logs the exceptions handed to it under its tag.
 */
public class ErrorHandler {
    private final String tag;

    public ErrorHandler(String tag) {
        this.tag = tag;
    }

    /**
     * Logs the exception, with its code when it is an ErrorCodeSource.
     */
    public static void handleException(ErrorHandler handler, Exception e) {
        if (e instanceof ErrorCodeSource) {
            // Passing e as the third argument makes Log append its stack trace to the message.
            Log.e(handler.tag, "Error " + ErrorCodes.codeOf((ErrorCodeSource) e) + ": " + e.getMessage(), e);
        } else {
            Log.e(handler.tag, "Error: " + e.getMessage(), e);
        }
    }
}
