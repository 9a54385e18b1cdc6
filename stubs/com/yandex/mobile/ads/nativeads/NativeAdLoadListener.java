package com.yandex.mobile.ads.nativeads;

import com.yandex.mobile.ads.common.AdRequestError;

/** Stand-in for Yandex Mobile Ads' native ad load listener (the SDK is not served here). */
public interface NativeAdLoadListener {
    void onAdFailedToLoad(AdRequestError error);

    void onAdLoaded(NativeAd nativeAd);
}
