// Plain stand-in for com.google.android.gms.ads.InterstitialAd (Google Mobile Ads SDK), which is
// not served and not rebuilt here. Written from its callers: no ad ever loads or shows.
package com.google.android.gms.ads;

/**
 * A full-screen ad that never loads: isLoaded() is false and show() does nothing.
 */
public final class InterstitialAd {

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
