package com.zentenex.voicechanger;

import android.Manifest;

/**
 * The storage permission set the screens ask for and check. It is one set, under each name its
 * callers use, so a permission granted on one screen counts on every other.
 */
public final class Permissions {
    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static final String[] storage = STORAGE;
    public static final String[] STORAGE_PERMISSION = STORAGE;
    public static final String[] LOCAL_AUDIO = STORAGE;
    public static final String[] REQUIRED = STORAGE;

    private Permissions() {
    }
}
