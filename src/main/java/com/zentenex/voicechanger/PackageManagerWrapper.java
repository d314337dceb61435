/*
 * Wraps a PackageManager to check whether a package name is among the packages that run under a
 * given uid.
 */
package com.zentenex.voicechanger;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Package questions asked of the system's PackageManager.
 */
public class PackageManagerWrapper {
    public final PackageManager packageManager;

    public PackageManagerWrapper(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    public static PackageManagerWrapper get(Context context) {
        return new PackageManagerWrapper(context.getPackageManager());
    }

    /**
     * True when the package runs under the uid.
     */
    public boolean uidHasPackageName(int uid, String packageName) {
        // Null, as for an unknown uid, gives false, and so does an empty array. Several packages
        // can share one uid, so each name is compared exactly and case-sensitively.
        String[] packages = packageManager.getPackagesForUid(uid);
        if (packages != null) {
            for (String name : packages) {
                if (name.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
