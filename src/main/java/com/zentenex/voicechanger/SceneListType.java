package com.zentenex.voicechanger;

/**
 * The type of the scene effect list, the same as EffectListType.
 */
public class SceneListType extends EffectListType {
}
