package com.zentenex.voicechanger;

/**
 * A registered component: the type it provides, its kind and the factory that makes it.
 */
public class Component<T> {
    public final Class<T> providedType;
    public final int type;
    public final ConstantFactory factory;

    public Component(Class<T> providedType, int type, ConstantFactory factory) {
        this.providedType = providedType;
        this.type = type;
        this.factory = factory;
    }

    public static <T> Builder<T> builder(Class<T> providedType) {
        return new Builder<>(providedType);
    }

    public static class Builder<T> {
        public final Class<T> providedType;
        public int type;
        public ConstantFactory factory;

        public Builder(Class<T> providedType) {
            this.providedType = providedType;
        }

        public Builder<T> factory(ConstantFactory factory) {
            this.factory = factory;
            return this;
        }

        public Component<T> build() {
            return new Component<>(providedType, type, factory);
        }
    }
}
