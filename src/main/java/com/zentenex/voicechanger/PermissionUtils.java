package com.zentenex.voicechanger;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Runtime-permission checks, and the entry point of the special-access requests (overlay, write
 * settings).
 */
public class PermissionUtils {
    public static final PermissionUtils INSTANCE = new PermissionUtils();

    public static boolean hasPermission(Context context, String... permissions) {
        return hasPermissions(context, permissions);
    }

    /**
     * True when every permission is granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static AppComponent with(Context context) {
        return new AppComponent(context);
    }
}
