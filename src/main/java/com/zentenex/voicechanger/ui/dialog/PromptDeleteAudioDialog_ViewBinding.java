/*
 * Binds PromptDeleteAudioDialog to its layout. The never-ask-again checkbox goes into the dialog's
 * field, and the Cancel and Done views get click listeners built from this binding and the dialog.
 * unbind clears the checkbox field, detaches and forgets both listeners and drops the dialog
 * reference. A second call throws IllegalStateException because the reference is already null.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.DeleteAudioCancelListener;
import com.zentenex.voicechanger.DeleteAudioDoneListener;

public class PromptDeleteAudioDialog_ViewBinding implements Unbinder {
    public PromptDeleteAudioDialog target;

    public View viewCancel, viewDone;

    @UiThread
    public PromptDeleteAudioDialog_ViewBinding(PromptDeleteAudioDialog target, View source) {
        this.target = target;

        // Every lookup is required, so binding fails if the layout lacks any of these ids.
        target.mCbNeverAskAgain = Utils.findRequiredViewAsType(source, R.id.cb_never_ask_again, "field 'mCbNeverAskAgain'", CheckBox.class);
        viewCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onNegative'");
        viewCancel.setOnClickListener(new DeleteAudioCancelListener(this, target));
        viewDone = Utils.findRequiredView(source, R.id.tv_done, "method 'onPositive'");
        viewDone.setOnClickListener(new DeleteAudioDoneListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is cleared before the field, which is what makes a repeat call fail.
        PromptDeleteAudioDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mCbNeverAskAgain = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewDone.setOnClickListener(null);
        viewDone = null;
    }
}
