package com.zentenex.voicechanger;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Stand-in for the interstitial-ad flow: no ad service is used, so an action that would wait for
 * an ad runs at once.
 */
public class AdManager {
    public static InterstitialAd interstitialAd;
    public static int actionCounter;
    /** Runs when a shown interstitial is dismissed. */
    public static FinishListener finishListener;

    public interface FinishListener {
        void onFinish();
    }

    public static void runAfterAd(FinishListener listener) {
        listener.onFinish();
    }
}
