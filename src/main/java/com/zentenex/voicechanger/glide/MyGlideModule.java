package com.zentenex.voicechanger.glide;

import com.zentenex.voicechanger.GlideModuleBase;

/**
 * Adds nothing of its own; all behaviour comes from GlideModuleBase.
 */
public class MyGlideModule extends GlideModuleBase {
}
