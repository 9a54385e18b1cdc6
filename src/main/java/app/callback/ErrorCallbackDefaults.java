/*
 * Static helper that gives ErrorCallback implementers a coded onError which falls back to their
 * plain onError.
 */
package app.callback;

public final class ErrorCallbackDefaults {
    /**
     * The default for the coded form: the code is dropped and the exception goes to onError(e).
     */
    public static void onError(ErrorCallback callback, Exception e, String errorCode) {
        callback.onError(e);
    }
}
