package com.yandex.mobile.ads.nativeads.template.appearance;

/** Stand-in for Yandex Mobile Ads' template appearance (the SDK's renderer is not served here): takes its settings. */
public final class ButtonAppearance {
    public static final class Builder {
        public Builder setTextAppearance(TextAppearance value) {
            // This and the later setters drop their values, which the SDK builder keeps.
            return this;
        }

        public Builder setNormalColor(int value) {
            return this;
        }

        public Builder setPressedColor(int value) {
            return this;
        }

        public Builder setBorderColor(int value) {
            return this;
        }

        public Builder setBorderWidth(float value) {
            return this;
        }

        public ButtonAppearance build() {
            return new ButtonAppearance();
        }
    }
}
