package com.yandex.mobile.ads.nativeads.template;

/** Stand-in for Yandex Mobile Ads' size constraint (the SDK is not served here). */
public final class SizeConstraint {
    private final SizeConstraintType type;
    private final float value;

    public SizeConstraint(SizeConstraintType type, float value) {
        this.type = type;
        this.value = value;
    }

    public enum SizeConstraintType {
        FIXED
    }
}
