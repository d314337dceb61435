package com.zentenex.voicechanger;

import java.util.HashMap;
import java.util.Map;

/**
 * The extension fields of a message; a value may be a LazyField not yet read.
 */
public class ProtoFieldSet {
    public boolean hasLazyField;
    public final Map<ProtoMessage.ExtensionDescriptor, Object> fields = new HashMap<>();
}
