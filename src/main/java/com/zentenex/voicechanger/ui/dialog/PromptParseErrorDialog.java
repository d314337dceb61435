/*
 * Shows an error message with a single button, sized to 60% of the screen width. Back and an
 * outside tap do not close it, and no dismiss listener is set. The callback therefore hears only
 * onProceed, which the button fires after the dialog has been dismissed.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import butterknife.BindView;

import com.zentenex.voicechanger.BaseDialog;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.AppUtils;
import com.zentenex.voicechanger.CommonDialog;
import com.zentenex.voicechanger.DialogCallback;

public class PromptParseErrorDialog extends BaseDialog {
    @BindView(R.id.tv_sure) public TextView mTvSure;

    public DialogCallback callback;

    public static void show(@NonNull Context context,
                            @StringRes int msgRes,
                            DialogCallback callback) {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(context);
        builder.setLayout(R.layout.dialog_prompt_parse_error, false);
        builder.cancelable = false;
        builder.canceledOnTouchOutside = false;
        new PromptParseErrorDialog(builder, msgRes, callback).show();
    }

    public PromptParseErrorDialog(CommonDialog.DialogBuilder builder,
                                  @StringRes int msgRes,
                                  DialogCallback callback) {
        super(builder);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        // On a screen 1080 pixels wide the width is 648; the cast drops any fractional part.
        wlp.width = (int) (AppUtils.getScreenWidth(getContext()) * 0.6F);
        getWindow().setAttributes(wlp);

        this.callback = callback;
        // The message goes on the tv_sure view, which is also the click target bound to
        // onPositive.
        mTvSure.setText(msgRes);
    }

    @Override
    public void onPositive() {
        // Here dismiss comes before onProceed, and no onConfirm follows because show sets no
        // dismiss listener.
        dismiss();
        if (callback != null) callback.onProceed();
    }
}
