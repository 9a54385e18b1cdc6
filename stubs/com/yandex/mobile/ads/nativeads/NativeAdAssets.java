package com.yandex.mobile.ads.nativeads;

/** Stand-in for Yandex Mobile Ads' native ad assets (the SDK is not served here). */
public interface NativeAdAssets {
    Object getMedia();

    Object getImage();
}
