package com.zentenex.voicechanger;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Helpers of the app promotions.
 */
public final class PromoteHelper {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * No promotion is shown (see PromotePicStore), so nothing waits for the pictures.
     */
    public static void onPicsLoaded() {
    }
}
