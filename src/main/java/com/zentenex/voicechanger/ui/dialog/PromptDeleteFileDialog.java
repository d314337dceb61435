/*
 * Asks the user to confirm deleting one or more recordings, and picks the message from the count.
 * Done calls the callback's onResult with null and then dismisses. The dismiss listener set in
 * show reports onConfirm on any close, so Done yields onResult followed by onConfirm.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zentenex.voicechanger.BaseDialog;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.CommonDialog;
import com.zentenex.voicechanger.DialogCallback;

public class PromptDeleteFileDialog extends BaseDialog {
    @BindView(R.id.tv_msg) public TextView mTvMsg;

    public DialogCallback callback;

    public PromptDeleteFileDialog(CommonDialog.DialogBuilder builder,
                                  int count,
                                  DialogCallback callback) {
        super(builder);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        this.callback = callback;

        // Only a count above 1 uses the plural message with the count filled in, so 3 formats the
        // plural string with 3. A count of 1, 0 or a negative number gets the singular message.
        String msg = (count > 1) ?
                getContext().getString(R.string.dialog_delete_recordings_msg, count) :
                getContext().getString(R.string.dialog_delete_recording_msg);
        mTvMsg.setText(msg);
    }

    public static void show(@NonNull Context context,
                            int count,
                            DialogCallback callback) {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(context);
        builder.setLayout(R.layout.dialog_prompt_delete_file, false);
        builder.onDismissListener = dialog -> {
            if (callback != null) callback.onConfirm();
        };
        new PromptDeleteFileDialog(builder, count, callback).show();
    }

    /**
     * Done hands the deletion to the callback's onResult, then closes.
     */
    @Override
    public void onPositive() {
        if (callback != null) {
            // onResult receives null here, so the callback cannot rely on its argument.
            callback.onResult(null);
        }
        dismiss();
    }
}
