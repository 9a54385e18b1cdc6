package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' load error (the SDK is not served here). */
public class LoadAdError extends AdError {
    /** What every load answers here, as the real SDK does for placeholder unit ids. */
    public static LoadAdError noFill() {
        return new LoadAdError("No fill.");
    }

    public LoadAdError(String message) {
        super(message);
    }
}
