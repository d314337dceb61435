package com.zentenex.voicechanger;

/**
 * Told when the permissions a screen asked for are granted.
 */
public interface PermissionCallback {
    void onGranted();
}
