package com.zentenex.voicechanger;

/**
 * The overlay-permission request, as AppComponent.OverlayRequestFactory makes it.
 */
public interface OverlayRequest {
}
