package com.zentenex.voicechanger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;

/**
 * Invisible activity that makes a runtime-permission request or opens a special-access settings
 * page for any context, a Service included, then runs the caller's follow-up and closes.
 */
public class PermissionRequestActivity extends Activity {
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_SETTINGS_ACTION = "settings_action";
    private static final String EXTRA_KEY = "key";
    private static final int REQUEST_CODE = 1;

    private static final SparseArray<Runnable> PENDING = new SparseArray<>();
    private static int lastKey;

    /**
     * Asks the system for the permissions; onDone runs when the user has answered.
     */
    public static void requestPermissions(Context context, String[] permissions, Runnable onDone) {
        start(context, new Intent().putExtra(EXTRA_PERMISSIONS, permissions), onDone);
    }

    /**
     * Opens this app's page of a settings action (such as Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
     * onDone runs when the user comes back.
     */
    public static void openSettings(Context context, String settingsAction, Runnable onDone) {
        start(context, new Intent().putExtra(EXTRA_SETTINGS_ACTION, settingsAction), onDone);
    }

    private static void start(Context context, Intent intent, Runnable onDone) {
        int key = ++lastKey;
        PENDING.put(key, onDone);
        intent.setClass(context, PermissionRequestActivity.class)
                .putExtra(EXTRA_KEY, key)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String settingsAction = getIntent().getStringExtra(EXTRA_SETTINGS_ACTION);
        if (settingsAction != null) {
            startActivityForResult(new Intent(settingsAction, Uri.parse("package:" + getPackageName())),
                    REQUEST_CODE);
        } else {
            requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        finishRequest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        finishRequest();
    }

    private void finishRequest() {
        int key = getIntent().getIntExtra(EXTRA_KEY, 0);
        Runnable onDone = PENDING.get(key);
        PENDING.remove(key);
        finish();
        if (onDone != null) {
            onDone.run();
        }
    }
}
