/*
 * Wires PromptRecordAgainDialog's Cancel and Delete views to click listeners built from this
 * binding and the dialog; the descriptions name onNegative and onPositive. The dialog has no bound
 * fields, so unbind only drops the dialog reference and detaches and forgets both listeners.
 * Calling it twice throws IllegalStateException.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.RecordAgainCancelListener;
import com.zentenex.voicechanger.RecordAgainDeleteListener;

public class PromptRecordAgainDialog_ViewBinding implements Unbinder {
    public PromptRecordAgainDialog target;

    public View viewCancel, viewDelete;

    @UiThread
    public PromptRecordAgainDialog_ViewBinding(PromptRecordAgainDialog target, View source) {
        this.target = target;

        // Both lookups are required, so binding fails if the layout lacks tv_cancel or tv_delete.
        viewCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onNegative'");
        viewCancel.setOnClickListener(new RecordAgainCancelListener(this, target));
        viewDelete = Utils.findRequiredView(source, R.id.tv_delete, "method 'onPositive'");
        viewDelete.setOnClickListener(new RecordAgainDeleteListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Once target is null, any further unbind call fails the check above.
        target = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}
