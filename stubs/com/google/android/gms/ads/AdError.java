package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' error (the SDK is not served here): its message. */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
