package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' load error (the SDK is not served here). */
public class LoadAdError extends AdError {
    /** What every load answers here, as the real SDK does for placeholder unit ids. */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
