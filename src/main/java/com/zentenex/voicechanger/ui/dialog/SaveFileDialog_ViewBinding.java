/*
 * Binds a SaveFileDialog to its layout: stores the name field and the original-recording check box
 * on the dialog and attaches click listeners to the cancel and save views, whose lookup strings
 * name onNegative and onPositive. unbind() nulls those fields, removes the listeners, and may run
 * only once.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.SaveCancelClickListener;
import com.zentenex.voicechanger.SaveConfirmClickListener;

public class SaveFileDialog_ViewBinding implements Unbinder {
  public SaveFileDialog target;

  public View cancelView;

  public View saveView;

  @UiThread
  public SaveFileDialog_ViewBinding(SaveFileDialog target, View source) {
    this.target = target;

    View view;
    // SaveFileDialog's constructor reads both fields right after ButterKnife.bind, so each must be
    // set here first; a missing id or wrong type throws.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mCbSaveOriRecord = Utils.findRequiredViewAsType(source, R.id.cb_save_ori_record, "field 'mCbSaveOriRecord'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onNegative'");
    cancelView = view;
    view.setOnClickListener(new SaveCancelClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onPositive'");
    saveView = view;
    view.setOnClickListener(new SaveConfirmClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveFileDialog target = this.target;
    // The first unbind() nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mCbSaveOriRecord = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }

}
