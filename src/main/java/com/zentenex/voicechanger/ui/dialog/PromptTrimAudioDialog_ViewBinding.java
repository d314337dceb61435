/*
 * Wires a PromptTrimAudioDialog to its inflated layout: the constructor looks up the
 * never-ask-again check box and the cancel and done views, stores the check box on the dialog and
 * attaches click listeners, and unbind() undoes all of it, once only.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentenex.voicechanger.PositiveClickListener;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.TrimAudioCancelListener;

public class PromptTrimAudioDialog_ViewBinding implements Unbinder {
  public PromptTrimAudioDialog target;

  public View cancelView;

  public View doneView;

  @UiThread
  public PromptTrimAudioDialog_ViewBinding(PromptTrimAudioDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or has another type; the
    // quoted string names the member in that error.
    target.mCbNeverAskAgain = Utils.findRequiredViewAsType(source, R.id.cb_never_ask_again, "field 'mCbNeverAskAgain'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onNegative'");
    cancelView = view;
    view.setOnClickListener(new TrimAudioCancelListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onPositive'");
    doneView = view;
    view.setOnClickListener(new PositiveClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PromptTrimAudioDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind() throw above instead of touching views again.
    this.target = null;

    target.mCbNeverAskAgain = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }

}
