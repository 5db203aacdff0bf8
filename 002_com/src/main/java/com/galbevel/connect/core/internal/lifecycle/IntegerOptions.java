/*
 * Holds four optional Integer values that stay null until set, filled through the nested Builder.
 * The Builder creates one IntegerOptions up front, and each setter writes one field into it and
 * returns the builder for chaining. build returns that same object rather than a copy, so setters
 * called after build still change it.
 */
package com.galbevel.connect.core.internal.lifecycle;

public final class IntegerOptions {
    private Integer third;
    private Integer second;
    private Integer fourth;
    private Integer first;

    /**
     * Returns null if setFirst was never called or was given null; the other getters behave the
     * same way for their fields.
     */
    public final Integer getFirst() {
        return this.first;
    }

    public final Integer getSecond() {
        return this.second;
    }

    public final Integer getThird() {
        return this.third;
    }

    public final Integer getFourth() {
        return this.fourth;
    }

    public static final class Builder {
        /**
         * Created once per Builder and shared by every setter and by build.
         */
        private final IntegerOptions options = new IntegerOptions();

        public final Builder setFirst(Integer value) {
            this.options.first = value;
            return this;
        }

        public final Builder setSecond(Integer value) {
            this.options.second = value;
            return this;
        }

        public final Builder setThird(Integer value) {
            this.options.third = value;
            return this;
        }

        public final Builder setFourth(Integer value) {
            this.options.fourth = value;
            return this;
        }

        public final Builder keepFirst() {
            IntegerOptions options = this.options;
            return this;
        }

        public final Builder keepSecond() {
            IntegerOptions options = this.options;
            return this;
        }

        public final Builder keepThird() {
            IntegerOptions options = this.options;
            return this;
        }

        public final Builder keepAll() {
            IntegerOptions options = this.options;
            return this;
        }

        public final Builder keepFourth() {
            IntegerOptions options = this.options;
            return this;
        }

        /**
         * Repeated calls return the same instance.
         */
        public final IntegerOptions build() {
            return this.options;
        }
    }
}
