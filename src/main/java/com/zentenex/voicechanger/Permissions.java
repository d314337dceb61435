package com.zentenex.voicechanger;

import android.Manifest;

/**
 * The storage permission set the screens ask for and check. It is one set, so a permission granted
 * on one screen counts on every other.
 */
public final class Permissions {
    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private Permissions() {
    }
}
