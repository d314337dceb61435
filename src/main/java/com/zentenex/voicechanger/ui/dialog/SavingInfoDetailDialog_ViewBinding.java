/*
 * Binds a SavingInfoDetailDialog to its layout: the constructor stores four text views on the
 * dialog and routes OK clicks through a listener built with this binding and the dialog, while
 * unbind() nulls those fields and detaches the listener.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.DismissClickListener;

public class SavingInfoDetailDialog_ViewBinding implements Unbinder {
  public SavingInfoDetailDialog target;

  public View okView;

  @UiThread
  public SavingInfoDetailDialog_ViewBinding(SavingInfoDetailDialog target, View source) {
    this.target = target;

    View view;
    // initData fills these four views, so each must be bound before it runs; a missing id or wrong
    // type throws.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mTvPath = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'mTvPath'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'dismiss'");
    okView = view;
    view.setOnClickListener(new DismissClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SavingInfoDetailDialog target = this.target;
    // Guards a second unbind(), which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvTime = null;
    target.mTvSize = null;
    target.mTvPath = null;

    okView.setOnClickListener(null);
    okView = null;
  }

}
