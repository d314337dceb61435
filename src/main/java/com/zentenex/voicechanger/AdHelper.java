package com.zentenex.voicechanger;

import android.app.Activity;

import com.google.android.gms.ads.AdSize;

/**
 * The editor's banner helper; hands on to the AdLoader stand-in.
 */
public final class AdHelper {

    public static void showBanner(Activity activity, int containerId, String adUnitId, AdSize adSize) {
        AdLoader.loadBanner(activity, containerId, adUnitId, adSize);
    }
}
