package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' ad listener (the SDK is not served here). */
public abstract class AdListener {
    /**
     * Only this callback exists here; the SDK's class has more, such as onAdLoaded.
     */
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
