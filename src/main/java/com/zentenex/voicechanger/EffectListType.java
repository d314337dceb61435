package com.zentenex.voicechanger;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The type of an effect list read from JSON: List&lt;VoiceEffectItem&gt;.
 */
public class EffectListType {
    public final Type type = TypeToken.getParameterized(List.class, VoiceEffectItem.class).getType();
}
