package com.zentenex.voicechanger;

import com.zentenex.voicechanger.ui.dialog.OverlaySaveRecordDialog;

import java.io.File;

/**
 * Storage granted for the overlay save dialog: advances the day's name counter, hands the chosen
 * file to the dialog's callback and closes the dialog.
 */
public class SaveRecordAction implements PermissionCallback {
    public OverlaySaveRecordDialog dialog;
    public File file;

    public SaveRecordAction(OverlaySaveRecordDialog dialog, File file) {
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public void onGranted() {
        AppUtils.putIntPref(dialog.getContext(), OverlaySaveRecordDialog.getTimestamp(dialog) + "_VM",
                OverlaySaveRecordDialog.getIndex(dialog) + 1);
        OverlaySaveRecordDialog.getCallback(dialog).onResult(file);
        dialog.dismiss();
    }
}
