package com.facebook.ads;

/** Stand-in for Meta Audience Network's error (the SDK is not served here). */
public final class AdError {
    private final String errorMessage;

    /**
     * The SDK's AdError also takes and exposes an error code, which this stub lacks.
     */
    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
