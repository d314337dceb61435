/*
 * Shows a permission prompt with an icon and a message in which the permission name appears quoted
 * and in bold. The constructor formats the message resource with the quoted name, records that
 * name's range on a SpannableMessage and applies a bold span over it. show sets a dismiss listener
 * that calls the callback's onConfirm, so closing the dialog, whether through accept or any other
 * way, reaches the callback.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import butterknife.BindView;

import com.jaychang.st.ContextProvider;
import com.zentenex.voicechanger.ButtonTouchListener;
import com.zentenex.voicechanger.BaseDialog;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.CommonDialog;
import com.zentenex.voicechanger.DialogCallback;
import com.zentenex.voicechanger.SpanRange;
import com.zentenex.voicechanger.SpannableMessage;

public class PermissionDialog extends BaseDialog {
    @BindView(R.id.iv_logo) public ImageView mIvLogo;
    @BindView(R.id.tv_msg) public TextView mTvMsg;
    @BindView(R.id.tv_accept) public TextView mTvAccept;

    public DialogCallback callback;

    public PermissionDialog(CommonDialog.DialogBuilder builder,
                            @DrawableRes int icon,
                            @StringRes int msg,
                            @StringRes int name,
                            DialogCallback callback) {
        super(builder);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        this.callback = callback;

        mIvLogo.setImageResource(icon);

        // The quotes become part of the text that is searched for and made bold.
        String permissionName = "\"" + getContext().getString(name) + "\"";
        // msg is a format string, and its argument receives the quoted name.
        String permissionMsg = getContext().getString(msg, permissionName);

        // Show the quoted permission name in bold inside the message
        SpannableMessage message = new SpannableMessage(ContextProvider.context, permissionMsg);
        // Clearing the ranges leaves only the range added below for the loop to style.
        message.ranges.clear();
        // indexOf finds the first occurrence. For the message Allow "Mic" access, start is 6 and
        // end is 11, a half-open range that covers the name and its quotes.
        int start = message.toString().indexOf(permissionName);
        int end = permissionName.length() + start;
        message.ranges.add(new SpanRange(start, end));
        for (SpanRange spanRange : message.ranges) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the bold span.
            message.setSpan(new StyleSpan(Typeface.BOLD), spanRange.start, spanRange.end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        mTvMsg.setText(message);
        mTvAccept.setOnTouchListener(new ButtonTouchListener());
    }

    public static void show(@NonNull Context context,
                            @DrawableRes int icon,
                            @StringRes int msg,
                            @StringRes int name,
                            DialogCallback callback) {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(context);
        builder.setLayout(R.layout.dialog_request_permission, false);
        // The listener runs on every dismissal and skips a null callback.
        builder.onDismissListener = dialog -> {
            if (callback != null) callback.onConfirm();
        };
        new PermissionDialog(builder, icon, msg, name, callback).show();
    }

    /**
     * Accept closes the dialog; the dismissal reports onConfirm, which makes the request.
     */
    public void accept() {
        dismiss();
    }
}
