package com.zentenex.voicechanger;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Base of the app's Glide module: Glide's AppGlideModule with its default options.
 */
public abstract class GlideModuleBase extends AppGlideModule {
}
