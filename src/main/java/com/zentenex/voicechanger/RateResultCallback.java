package com.zentenex.voicechanger;

import android.content.Context;

/**
 * Answer to the rate prompt: a yes marks the app as rated, so the prompt stops, and opens its
 * store page.
 */
public class RateResultCallback implements DialogCallback {
    public final Context context;

    /**
     * isFirst (the first prompt, or the last) makes no difference to the answer.
     */
    public RateResultCallback(boolean isFirst, Context context) {
        this.context = context;
    }

    @Override
    public void onResult(Object result) {
        AppUtils.putBooleanPref(context, "has_rated", true);
        MarketLauncher.openAppPage(context, context.getPackageName());
    }
}
