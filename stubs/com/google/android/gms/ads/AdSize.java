// Plain stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK), which is not
// served and not rebuilt here. Written from its callers: only the sizes they name.
package com.google.android.gms.ads;

/**
 * A banner size handed to the app's banner helpers, which show no ad.
 */
public final class AdSize {

    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
