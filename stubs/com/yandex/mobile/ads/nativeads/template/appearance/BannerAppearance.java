package com.yandex.mobile.ads.nativeads.template.appearance;

/** Stand-in for Yandex Mobile Ads' template appearance (the SDK's renderer is not served here): takes its settings. */
public final class BannerAppearance {
    public static final class Builder {
        /**
         * The value is dropped, while the SDK builder keeps it.
         */
        public Builder setBorderColor(int value) {
            return this;
        }

        public BannerAppearance build() {
            return new BannerAppearance();
        }
    }
}
