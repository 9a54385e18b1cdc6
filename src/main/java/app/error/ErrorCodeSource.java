/*
 * Supplies an integer error code for any object that reports one.
 */
package app.error;

public abstract interface ErrorCodeSource {
    public abstract int getErrorCode();
}
