/*
 * Immutable pair of code and message that ConsentManager builds from a consent SDK FormError.
 * Success is signalled by a null AdErrorInfo, not by an instance.
 */
package consent;

/**
 * An error of the consent flow: its code and message.
 */
public class AdErrorInfo {
    private final int errorCode;
    private final String message;

    public AdErrorInfo(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
