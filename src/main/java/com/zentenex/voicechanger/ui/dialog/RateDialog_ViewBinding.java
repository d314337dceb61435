/*
 * Attaches click listeners to a RateDialog's yes and no views, whose lookup strings name rateYes
 * and rateNo, and removes them in unbind(), which may run only once.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.RateYesClickListener;
import com.zentenex.voicechanger.RateNoClickListener;

public class RateDialog_ViewBinding implements Unbinder {
  public RateDialog target;

  public View yesView;

  public View noView;

  @UiThread
  public RateDialog_ViewBinding(RateDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, so the layout must hold both
    // views.
    view = Utils.findRequiredView(source, R.id.tv_yes, "method 'rateYes'");
    yesView = view;
    view.setOnClickListener(new RateYesClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_no, "method 'rateNo'");
    noView = view;
    view.setOnClickListener(new RateNoClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    RateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each listener drops the references to this binding and the dialog it was built
    // with.
    yesView.setOnClickListener(null);
    yesView = null;
    noView.setOnClickListener(null);
    noView = null;
  }

}
