/*
 * Callback pair for failures; the second form also carries a string error code.
 */
package app.callback;

/**
 * Receives errors, with or without an error code.
 */
public interface ErrorCallback {
    void onError(Exception e);

    void onError(Exception e, String errorCode);
}
