package com.zentenex.voicechanger.glide;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Adds nothing of its own; all behaviour comes from AppGlideModule.
 */
public class MyGlideModule extends AppGlideModule {
}
