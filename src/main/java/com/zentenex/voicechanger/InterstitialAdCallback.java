/*
 * Stores each loaded interstitial ad in AdManager's static field. When an ad is dismissed, it runs
 * the pending finish listener and then clears it, so that listener fires at most once.
 */
package com.zentenex.voicechanger;

import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialAdCallback extends InterstitialLoadCallback {

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdManager.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdDismissed() {
        if (AdManager.finishListener != null) {
            AdManager.finishListener.onFinish();
            AdManager.finishListener = null;
        }
    }
}
