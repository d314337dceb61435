package com.zentenex.voicechanger;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Told when an interstitial ad has loaded and when a shown one is dismissed.
 */
public abstract class InterstitialLoadCallback {

    public abstract void onAdLoaded(InterstitialAd interstitialAd);

    public abstract void onAdDismissed();
}
