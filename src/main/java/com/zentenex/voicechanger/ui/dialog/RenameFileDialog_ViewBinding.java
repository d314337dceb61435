/*
 * Binds a RenameFileDialog to its layout: stores the name EditText on the dialog and attaches
 * click listeners to the cancel and done views, whose lookup strings name onNegative and
 * onPositive; unbind() clears the field and both listeners.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.RenameCancelClickListener;
import com.zentenex.voicechanger.RenameDoneClickListener;

public class RenameFileDialog_ViewBinding implements Unbinder {
  public RenameFileDialog target;

  public View cancelView;

  public View doneView;

  @UiThread
  public RenameFileDialog_ViewBinding(RenameFileDialog target, View source) {
    this.target = target;

    View view;
    // RenameFileDialog's constructor reads mEtName right after ButterKnife.bind, so it must be set
    // here first.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onNegative'");
    cancelView = view;
    view.setOnClickListener(new RenameCancelClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onPositive'");
    doneView = view;
    view.setOnClickListener(new RenameDoneClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    RenameFileDialog target = this.target;
    // The first unbind() nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }

}
