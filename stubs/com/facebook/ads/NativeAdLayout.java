package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Meta Audience Network's native ad layout (the SDK is not served here). */
public class NativeAdLayout extends FrameLayout {
    /**
     * It lacks the SDK's AttributeSet constructors, so it cannot be inflated from layout XML.
     */
    public NativeAdLayout(Context context) {
        super(context);
    }
}
