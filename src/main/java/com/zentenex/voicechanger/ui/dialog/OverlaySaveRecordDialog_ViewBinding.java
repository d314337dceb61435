/*
 * Binds OverlaySaveRecordDialog to its layout. The constructor looks up the name field and the
 * Discard, Edit and Save views in the source view, stores the field on the dialog, and gives each
 * button a click listener built from this binding and the dialog. unbind reverses this only once:
 * it drops the dialog reference, clears the dialog's field, and detaches and forgets each
 * listener. A second call throws IllegalStateException.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentenex.voicechanger.SaveRecordDiscardListener;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.SaveRecordEditListener;
import com.zentenex.voicechanger.SaveRecordSaveListener;

public class OverlaySaveRecordDialog_ViewBinding implements Unbinder {
    public OverlaySaveRecordDialog target;

    /**
     * Kept so that unbind can detach the listeners.
     */
    public View viewDiscard, viewEdit, viewSave;

    @UiThread
    public OverlaySaveRecordDialog_ViewBinding(OverlaySaveRecordDialog target, View source) {
        this.target = target;

        // Each quoted description names the field or method that the view serves; Utils uses it in
        // the error it raises when a required id is missing from the layout.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        viewDiscard = Utils.findRequiredView(source, R.id.tv_discard, "method 'onNeutral'");
        viewDiscard.setOnClickListener(new SaveRecordDiscardListener(this, target));
        viewEdit = Utils.findRequiredView(source, R.id.tv_edit, "method 'onNegative'");
        viewEdit.setOnClickListener(new SaveRecordEditListener(this, target));
        viewSave = Utils.findRequiredView(source, R.id.tv_save, "method 'onPositive'");
        viewSave.setOnClickListener(new SaveRecordSaveListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local and then nulled, so any later call fails the null check.
        OverlaySaveRecordDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mEtName = null;

        viewDiscard.setOnClickListener(null);
        viewDiscard = null;
        viewEdit.setOnClickListener(null);
        viewEdit = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
