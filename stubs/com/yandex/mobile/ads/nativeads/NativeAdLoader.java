package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestError;

/**
 * Stand-in for Yandex Mobile Ads' native ad loader (the SDK is not served here). A load answers
 * later on the main looper, to the listener set by then, with "no fill", as the real SDK does for
 * placeholder unit ids.
 */
public class NativeAdLoader {
    private NativeAdLoadListener listener;

    public NativeAdLoader(Context context) {
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    /**
     * The configuration is ignored and onAdLoaded is never called, while the SDK loader requests
     * the given ad unit.
     */
    public void loadAd(NativeAdRequestConfiguration configuration) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(new AdRequestError("Ad request completed successfully, but there are no ads available."));
            }
        });
    }
}
