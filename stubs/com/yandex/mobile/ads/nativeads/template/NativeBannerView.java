package com.yandex.mobile.ads.nativeads.template;

import android.content.Context;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.template.appearance.NativeTemplateAppearance;

/** Stand-in for Yandex Mobile Ads' banner template view (the SDK's renderer is not served here). */
public class NativeBannerView extends FrameLayout {
    private NativeTemplateAppearance appearance;
    private NativeAd ad;

    public NativeBannerView(Context context) {
        super(context);
    }

    public void applyAppearance(NativeTemplateAppearance appearance) {
        this.appearance = appearance;
    }

    public void setAd(NativeAd ad) {
        // Only stores the ad, while the SDK's view binds and renders its assets.
        this.ad = ad;
    }
}
