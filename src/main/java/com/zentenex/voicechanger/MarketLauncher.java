package com.zentenex.voicechanger;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's page in the store app, or in the browser when no store app is installed.
 */
public final class MarketLauncher {

    public static void openAppPage(Context context, String packageName) {
        try {
            context.startActivity(pageIntent("market://details?id=" + packageName));
        } catch (ActivityNotFoundException e) {
            context.startActivity(pageIntent("https://play.google.com/store/apps/details?id=" + packageName));
        }
    }

    private static Intent pageIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
