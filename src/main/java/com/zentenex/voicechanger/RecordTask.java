package com.zentenex.voicechanger;

/**
 * The overlay-permission request, as AppComponent.AppComponentBuilder makes it.
 */
public interface RecordTask {
}
