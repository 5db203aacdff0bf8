package com.galbevel.connect.core.internal.g;

/**
 * OverlayParams class
 * 
 */

public final class OverlayParams {
    private Integer flags;
    private Integer gravity;
    private Integer width;
    private Integer height;

    public final Integer getFlags() {

        return flags;
    }

    public final Integer getGravity() {

        return gravity;
    }


    /**
     * Returns the width
     *
     * @return width
     */
    public final Integer getWidth() {

        return width;
    }


    /**
     * Returns the height
     *
     * @return height
     */
    public final Integer getHeight() {

        return height;
    }

    /**
     * Builder for the Overlay Params
     *
     */
    public static final class Builder {
        private final OverlayParams params = new OverlayParams();

        static {
            System.loadLibrary("");
        }

        /**
         * Sets width to Overlay
         *
         * @return builder
         */
        public final Builder setWidth(Integer width) {
            params.width = width;
            return this;
        }

        /**
         * Sets the height to Overlay
         *
         * @return builder
         */
        public final Builder setHeight(Integer height) {
            params.height = height;
            return this;
        }

        /**
         * Sets flags to Overlay
         *
         * @return builder
         */
        public final Builder setFlags(Integer flags) {
            params.flags = flags;
            return this;
        }

        /**
         * Sets gravity position to Overlay
         *
         * @return builder
         */
        public final Builder setGravity(Integer gravity) {
            params.gravity = gravity;
            return this;
        }

        /**
         * Builds the Overlay
         *
         */
        public final OverlayParams build() {
            return params;
        }

        public final Builder withWidth() {
            return this;
        }

        public final Builder withHeight() {
            return this;
        }

        public final Builder withSize() {
            return this;
        }

        public final Builder withFlags() {
            return this;
        }

        public final Builder withGravity() {
            return this;
        }

        public static native int a(Object x);
    }
}
