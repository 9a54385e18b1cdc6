package com.yandex.mobile.ads.nativeads.template.appearance;

/** Stand-in for Yandex Mobile Ads' template appearance (the SDK's renderer is not served here): takes its settings. */
public final class TextAppearance {
    public static final class Builder {
        public Builder setTextColor(int value) {
            // Both setters drop their values, while the SDK builder keeps them.
            return this;
        }

        public Builder setTextSize(float value) {
            return this;
        }

        public TextAppearance build() {
            return new TextAppearance();
        }
    }
}
