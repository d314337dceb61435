/*
 * Connects the dialog's tv_ok view to a GuideDismissClickListener made from this binding and the
 * dialog, and keeps the view so that unbind can detach it again.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentenex.voicechanger.GuideDismissClickListener;
import com.zentenex.voicechanger.R;

public class VoiceMessageGuideDialog_ViewBinding implements Unbinder {
  public VoiceMessageGuideDialog target;

  public View tvOkView;

  @UiThread
  public VoiceMessageGuideDialog_ViewBinding(VoiceMessageGuideDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'dismiss'");
    tvOkView = view;
    view.setOnClickListener(new GuideDismissClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once; after that check, the listener and the view reference are dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
