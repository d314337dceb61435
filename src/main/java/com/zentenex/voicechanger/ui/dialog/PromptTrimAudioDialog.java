/*
 * Asks the user to confirm trimming audio, with a checkbox that skips the prompt in future. show
 * reads PREF_TRIM_NEVER_ASK_AGAIN: when it is true, show calls onProceed at once and displays
 * nothing; otherwise it shows the dialog with a dismiss listener that calls onConfirm. onPositive
 * saves the checkbox state, calls onProceed and dismisses, so confirming through the dialog
 * reports onProceed followed by onConfirm.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.content.Context;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zentenex.voicechanger.MyApp;
import com.zentenex.voicechanger.BaseDialog;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.AppUtils;
import com.zentenex.voicechanger.CommonDialog;
import com.zentenex.voicechanger.DialogCallback;

public class PromptTrimAudioDialog extends BaseDialog {
    @BindView(R.id.cb_never_ask_again) public CheckBox mCbNeverAskAgain;

    public DialogCallback callback;

    public static void show(@NonNull Context context, DialogCallback callback) {
        // With the skip preference set, no dialog is shown. The callback gets onProceed
        // instead of onConfirm.
        if (AppUtils.getBooleanPref(MyApp.instance, "PREF_TRIM_NEVER_ASK_AGAIN", false)) {
            if (callback != null) callback.onProceed();
            return;
        }

        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(context);
        builder.setLayout(R.layout.dialog_prompt_trim_audio, false);
        builder.onDismissListener = dialog -> {
            if (callback != null) callback.onConfirm();
        };

        new PromptTrimAudioDialog(builder, callback).show();
    }

    public PromptTrimAudioDialog(CommonDialog.DialogBuilder builder, DialogCallback callback) {
        super(builder);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        this.callback = callback;
    }

    @Override
    public void onPositive() {
        // The checkbox state is written on every confirm, so an unchecked box stores false. A
        // stored true makes later show calls skip straight to onProceed.
        AppUtils.putBooleanPref(MyApp.instance, "PREF_TRIM_NEVER_ASK_AGAIN", mCbNeverAskAgain.isChecked());
        if (callback != null) callback.onProceed();
        dismiss();
    }
}
