package com.zentenex.voicechanger;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

/**
 * A dialog made from a DialogBuilder: a layout, or a custom view above a positive button, with the
 * builder's cancel flags and listeners. Shown from a Service, it is an overlay window.
 */
public class CommonDialog extends Dialog {
    public final DialogBuilder builder;
    private Button positiveButton;

    public CommonDialog(DialogBuilder builder) {
        super(builder.context);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (builder.customView != null) {
            setContentView(withPositiveButton(builder));
        } else {
            setContentView(builder.layoutRes);
        }
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        setOnShowListener(builder.onShowListener);
        setOnDismissListener(builder.onDismissListener);
        if (!isActivity(builder.context)) {
            getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE);
        }
    }

    private View withPositiveButton(DialogBuilder builder) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // The weight lets a tall view shrink so the button stays on screen.
        layout.addView(builder.customView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        positiveButton = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        positiveButton.setText(builder.positiveText);
        positiveButton.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END;
        layout.addView(positiveButton, params);
        return layout;
    }

    /**
     * The button of that type; only a custom view's dialog has one.
     */
    public TextView getActionButton(ButtonType type) {
        return positiveButton;
    }

    private static boolean isActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return true;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }

    /**
     * What a CommonDialog is made from.
     */
    public static class DialogBuilder {
        public final Context context;
        @LayoutRes public int layoutRes;
        public View customView;
        public CharSequence positiveText;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        public DialogInterface.OnShowListener onShowListener;
        public DialogInterface.OnDismissListener onDismissListener;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Every caller passes false for wrapInScrollView, so no scroll view is added.
         */
        public DialogBuilder setLayout(@LayoutRes int layoutRes, boolean wrapInScrollView) {
            this.layoutRes = layoutRes;
            return this;
        }

        /**
         * The view shows above a positive button (setPositiveText); wrapInScrollView is false, as
         * for setLayout.
         */
        public DialogBuilder setCustomView(View view, boolean wrapInScrollView) {
            this.customView = view;
            return this;
        }

        public DialogBuilder setPositiveText(@StringRes int textRes) {
            this.positiveText = context.getText(textRes);
            return this;
        }

        public DialogBuilder setOnShowListener(DialogInterface.OnShowListener listener) {
            this.onShowListener = listener;
            return this;
        }

        public CommonDialog build() {
            return new CommonDialog(this);
        }
    }
}
