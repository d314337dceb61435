package com.zentenex.voicechanger;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Lets the user pick the delay, in whole seconds, before a voice message plays. The choice is
 * stored under {@link #PREF_DELAY_SECONDS}, which CountDownController reads.
 */
public class DelayPickerDialog {
    public static final String PREF_DELAY_SECONDS = "SETTING_DELAY_SECONDS";
    public static final int MAX_DELAY_SECONDS = 10;

    public static void show(Context context, DelayChangedListener listener) {
        String[] items = new String[MAX_DELAY_SECONDS + 1];
        for (int i = 0; i < items.length; i++) {
            items[i] = i + "s";
        }
        int current = Math.min(CountDownController.getDelaySeconds(), MAX_DELAY_SECONDS);
        new AlertDialog.Builder(context)
                .setTitle(R.string.setting_delay_before_playing)
                .setSingleChoiceItems(items, current, (dialog, which) -> {
                    AppUtils.putIntPref(context, PREF_DELAY_SECONDS, which);
                    dialog.dismiss();
                    listener.onDelayChanged(which);
                })
                .setNegativeButton(R.string.setting_cancel, null)
                .show();
    }
}
