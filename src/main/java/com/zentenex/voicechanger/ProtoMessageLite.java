package com.zentenex.voicechanger;

/**
 * A protocol message that knows its default instance.
 */
public interface ProtoMessageLite {
    ProtoMessageLite getDefaultInstance();
}
