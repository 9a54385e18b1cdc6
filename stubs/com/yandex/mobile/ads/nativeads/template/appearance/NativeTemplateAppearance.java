package com.yandex.mobile.ads.nativeads.template.appearance;

/** Stand-in for Yandex Mobile Ads' template appearance (the SDK's renderer is not served here): takes its settings. */
public final class NativeTemplateAppearance {
    public static final class Builder {
        public Builder withBannerAppearance(BannerAppearance value) {
            // This and the later methods drop their values, while the SDK builder keeps them for
            // rendering.
            return this;
        }

        public Builder withCallToActionAppearance(ButtonAppearance value) {
            return this;
        }

        public Builder withImageAppearance(ImageAppearance value) {
            return this;
        }

        public Builder withAgeAppearance(TextAppearance value) {
            return this;
        }

        public Builder withBodyAppearance(TextAppearance value) {
            return this;
        }

        public Builder withRatingAppearance(RatingAppearance value) {
            return this;
        }

        public Builder withTitleAppearance(TextAppearance value) {
            return this;
        }

        public NativeTemplateAppearance build() {
            return new NativeTemplateAppearance();
        }
    }
}
