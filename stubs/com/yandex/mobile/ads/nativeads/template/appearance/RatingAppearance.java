package com.yandex.mobile.ads.nativeads.template.appearance;

/** Stand-in for Yandex Mobile Ads' template appearance (the SDK's renderer is not served here): takes its settings. */
public final class RatingAppearance {
    public static final class Builder {
        public Builder setProgressStarColor(int value) {
            // The value is dropped, while the SDK builder keeps it.
            return this;
        }

        public RatingAppearance build() {
            return new RatingAppearance();
        }
    }
}
