/*
 * Asks the user to confirm leaving, and reports the outcome through the callback. show sets a
 * dismiss listener that calls onConfirm whenever the dialog closes. onPositive calls onProceed and
 * then dismisses, so a confirmed leave reports onProceed followed by onConfirm.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zentenex.voicechanger.BaseDialog;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.CommonDialog;
import com.zentenex.voicechanger.DialogCallback;

public class PromptBackDialog extends BaseDialog {
    public DialogCallback callback;

    public static void show(@NonNull Context context, DialogCallback callback) {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(context);
        builder.setLayout(R.layout.dialog_prompt_back, false);
        builder.onDismissListener = dialog -> {
            if (callback != null) callback.onConfirm();
        };
        new PromptBackDialog(builder, callback).show();
    }

    public PromptBackDialog(CommonDialog.DialogBuilder builder, DialogCallback callback) {
        super(builder);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        this.callback = callback;
    }

    /**
     * Confirms leaving: the callback's onProceed goes ahead, then the dialog closes.
     */
    @Override
    public void onPositive() {
        // Calling onProceed before dismiss puts it ahead of the onConfirm fired by the dismissal;
        // swapping the two lines reverses that order.
        if (callback != null) callback.onProceed();
        dismiss();
    }
}
