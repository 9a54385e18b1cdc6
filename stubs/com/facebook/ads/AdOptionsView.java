package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** Stand-in for Meta Audience Network's AdChoices view (the SDK is not served here): an empty view. */
public class AdOptionsView extends LinearLayout {
    /**
     * The ad and layout are ignored, so no AdChoices icon is shown.
     */
    public AdOptionsView(Context context, NativeBannerAd ad, NativeAdLayout layout) {
        super(context);
    }
}
