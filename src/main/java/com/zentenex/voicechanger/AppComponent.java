package com.zentenex.voicechanger;

import android.content.Context;

/**
 * What PermissionUtils.with hands back: the caller's context, the source the special-access
 * requests are made from.
 */
public class AppComponent {
    public final Context source;

    public AppComponent(Context source) {
        this.source = source;
    }

    /**
     * Makes the overlay-permission request.
     */
    public static class OverlayRequestFactory {
        public static OverlayRequest create(Context source) {
            return new OverlayPermissionRequest(source);
        }
    }
}
