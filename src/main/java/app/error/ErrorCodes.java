/*
 * Reads a source's error code by delegating to its getErrorCode.
 */
package app.error;

public final class ErrorCodes {
    public static int codeOf(ErrorCodeSource source) {
        return source.getErrorCode();
    }
}
