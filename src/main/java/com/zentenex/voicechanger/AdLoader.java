package com.zentenex.voicechanger;

import android.app.Activity;

import com.google.android.gms.ads.AdSize;

/**
 * Stand-in for the banner-ad loader: no ad service is used, so the ad container stays empty.
 */
public final class AdLoader {

    public static void loadBanner(Activity activity, int containerId, String adUnitId, AdSize adSize) {
    }

    public static void loadAd(Activity activity, int containerId, String adUnitId, int widthPx) {
    }
}
