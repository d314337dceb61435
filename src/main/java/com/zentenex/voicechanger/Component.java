package com.zentenex.voicechanger;

/**
 * A registered component, made by its Builder. Nothing reads what a component provides, so the
 * builder keeps only the kind its caller sets.
 */
public class Component<T> {

    public static <T> Builder<T> builder(Class<T> providedType) {
        return new Builder<>();
    }

    public static class Builder<T> {
        public int type;

        /**
         * The factory is not kept: nothing asks a component for its value.
         */
        public Builder<T> factory(ConstantFactory factory) {
            return this;
        }

        public Component<T> build() {
            return new Component<>();
        }
    }
}
