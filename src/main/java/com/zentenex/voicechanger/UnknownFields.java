package com.zentenex.voicechanger;

/**
 * Fields of a message that its type does not know: their tags and values.
 */
public class UnknownFields {
    public int count;
    public int[] tags = new int[0];
    public Object[] objects = new Object[0];
}
