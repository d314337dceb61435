package com.zentenex.voicechanger;

/**
 * A component factory that always gives the same value.
 */
public class ConstantFactory {
    public final Object value;

    public ConstantFactory(Object value) {
        this.value = value;
    }
}
