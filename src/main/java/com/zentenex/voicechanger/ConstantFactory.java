package com.zentenex.voicechanger;

/**
 * A component factory for one constant value.
 */
public class ConstantFactory {

    /**
     * The value is not kept: nothing asks the factory for it.
     */
    public ConstantFactory(Object value) {
    }
}
