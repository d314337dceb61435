package com.zentenex.voicechanger;

import android.app.Activity;

import com.google.android.gms.ads.AdSize;

/**
 * The home screen's banner helper; hands on to the AdLoader stand-in.
 */
public final class BannerAdHelper {

    public static void showAd(Activity activity, int containerId, String adUnitId, AdSize adSize) {
        AdLoader.loadBanner(activity, containerId, adUnitId, adSize);
    }
}
