package com.yandex.mobile.ads.nativeads;

/** Stand-in for Yandex Mobile Ads' native ad (the SDK is not served here): its assets. */
public interface NativeAd {
    NativeAdAssets getAdAssets();
}
