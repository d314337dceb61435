/*
 * Wires PromptBackDialog's Cancel and Back views to click listeners built from this binding and
 * the dialog; their descriptions name onNegative and onPositive as the methods they serve. The
 * dialog has no bound fields, so unbind only drops the dialog reference and detaches and forgets
 * both listeners. A repeat call throws IllegalStateException.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.PromptBackCancelListener;
import com.zentenex.voicechanger.PromptBackConfirmListener;

public class PromptBackDialog_ViewBinding implements Unbinder {
    public PromptBackDialog target;

    public View viewCancel, viewBack;

    @UiThread
    public PromptBackDialog_ViewBinding(PromptBackDialog target, View source) {
        this.target = target;

        // Both lookups are required, so binding fails if the layout lacks tv_cancel or tv_back.
        viewCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onNegative'");
        viewCancel.setOnClickListener(new PromptBackCancelListener(this, target));
        viewBack = Utils.findRequiredView(source, R.id.tv_back, "method 'onPositive'");
        viewBack.setOnClickListener(new PromptBackConfirmListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling target here makes any later call fail the check above.
        target = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
