/*
 * Asks the user to confirm discarding the current recording before recording again. show sets a
 * dismiss listener that calls onConfirm on any close. onPositive calls onProceed and then
 * dismisses, so a confirmation reports onProceed followed by onConfirm.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zentenex.voicechanger.BaseDialog;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.CommonDialog;
import com.zentenex.voicechanger.DialogCallback;

public class PromptRecordAgainDialog extends BaseDialog {
    public DialogCallback callback;

    public static void show(@NonNull Context context, DialogCallback callback) {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(context);
        builder.setLayout(R.layout.dialog_prompt_record_again, false);
        builder.onDismissListener = dialog -> {
            if (callback != null) callback.onConfirm();
        };
        new PromptRecordAgainDialog(builder, callback).show();
    }

    public PromptRecordAgainDialog(CommonDialog.DialogBuilder builder, DialogCallback callback) {
        super(builder);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        this.callback = callback;
    }

    /**
     * Confirms discarding the recording: the callback's onProceed goes ahead, then the dialog closes.
     */
    @Override
    public void onPositive() {
        // Keeping onProceed ahead of dismiss keeps it before the onConfirm that the dismissal
        // triggers.
        if (callback != null) callback.onProceed();
        dismiss();
    }
}
