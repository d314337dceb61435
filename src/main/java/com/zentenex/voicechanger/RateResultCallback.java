package com.zentenex.voicechanger;

import android.content.Context;

/**
 * Answer to the rate prompt: a yes marks the app as rated, so the prompt stops, and opens its
 * store page.
 */
public class RateResultCallback implements DialogCallback {
    /** True for the first prompt, false for the last. */
    public final boolean isFirst;
    public final Context context;

    public RateResultCallback(boolean isFirst, Context context) {
        this.isFirst = isFirst;
        this.context = context;
    }

    @Override
    public void onResult(Object result) {
        AppUtils.putBooleanPref(context, "has_rated", true);
        MarketLauncher.openAppPage(context, context.getPackageName());
    }
}
