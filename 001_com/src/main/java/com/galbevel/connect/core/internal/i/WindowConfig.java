package com.galbevel.connect.core.internal.i;

import android.view.WindowManager;

/**
 * The window of an in-app notification: the layout parameters that its builder sets step by step.
 */
public final class WindowConfig {

    private final WindowManager.LayoutParams layoutParams;

    private WindowConfig(WindowManager.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public static final class Builder {
        private WindowManager.LayoutParams params;
        private Integer gravity;
        private Integer flags;
        private Integer width;
        private Integer height;

        public Builder begin() {
            params = new WindowManager.LayoutParams();
            return this;
        }

        /** Starts from a plain window: no gravity, no flags, content-sized. */
        public Builder applyDefaults() {
            gravity = 0;
            flags = 0;
            width = WindowManager.LayoutParams.WRAP_CONTENT;
            height = WindowManager.LayoutParams.WRAP_CONTENT;
            return this;
        }

        public Builder gravity(Integer gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder flags(Integer flags) {
            this.flags = flags;
            return this;
        }

        public Builder width(Integer width) {
            this.width = width;
            return this;
        }

        public Builder height(Integer height) {
            this.height = height;
            return this;
        }

        /** A content-sized window lets touches outside it reach the app below. */
        public Builder adjustForWrapContent() {
            if (height == WindowManager.LayoutParams.WRAP_CONTENT) {
                flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            }
            return this;
        }

        public Builder applyLayout() {
            params.gravity = gravity;
            params.width = width;
            params.height = height;
            return this;
        }

        public Builder applyFlags() {
            params.flags = flags;
            return this;
        }

        public WindowConfig build() {
            return new WindowConfig(params);
        }
    }
}
