package com.zentenex.voicechanger;

import android.content.Context;

/**
 * Shows the rationale of a special-access request, then lets the executor go on or cancel.
 */
public interface PermissionRequester<T> {
    void showRationale(Context context, T data, PermissionResultCallback executor);
}
