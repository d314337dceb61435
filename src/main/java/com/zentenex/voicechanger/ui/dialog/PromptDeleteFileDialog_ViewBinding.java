/*
 * Binds PromptDeleteFileDialog to its layout. The message view goes into the dialog's field, and
 * the Cancel and Done views get click listeners built from this binding and the dialog. unbind
 * clears that field, detaches and forgets both listeners and drops the dialog reference. Calling
 * it again throws IllegalStateException.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.DeleteFileCancelListener;
import com.zentenex.voicechanger.DeleteFileDoneListener;

public class PromptDeleteFileDialog_ViewBinding implements Unbinder {
    public PromptDeleteFileDialog target;

    public View viewCancel, viewDone;

    @UiThread
    public PromptDeleteFileDialog_ViewBinding(PromptDeleteFileDialog target, View source) {
        this.target = target;

        // The description strings appear in the error raised when a required id is missing from
        // the layout.
        target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
        viewCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onNegative'");
        viewCancel.setOnClickListener(new DeleteFileCancelListener(this, target));
        viewDone = Utils.findRequiredView(source, R.id.tv_done, "method 'onPositive'");
        viewDone.setOnClickListener(new DeleteFileDoneListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy allows target to be nulled first and the dialog's field cleared
        // afterwards.
        PromptDeleteFileDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mTvMsg = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewDone.setOnClickListener(null);
        viewDone = null;
    }
}
