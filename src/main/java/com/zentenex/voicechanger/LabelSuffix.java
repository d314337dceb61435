package com.zentenex.voicechanger;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The suffix of every event label: the app's version name.
 */
public final class LabelSuffix {

    public static String get(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
