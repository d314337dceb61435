/*
 * Connects RecordActivity to its layout. The constructor looks up each required view in source and
 * stores it in the activity's fields. It also attaches click listeners for cancel, the record
 * toggle, done and back, each holding this binding and the activity. The clickable views are kept
 * here so unbind can detach their listeners; unbind clears the activity fields, drops these
 * references and may run only once.
 */
package com.zentenex.voicechanger.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentenex.voicechanger.BackClickListener;
import com.zentenex.voicechanger.CancelClickListener;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.SaveClickListener;
import com.zentenex.voicechanger.ToggleClickListener;
import com.zentenex.voicechanger.ui.view.PausedChronometer;
import com.zentenex.voicechanger.ui.view.RecordRippleView;
import com.zentenex.voicechanger.ui.view.ToggleImageView;

public class RecordActivity_ViewBinding implements Unbinder {
  public RecordActivity target;

  public View cancelView;
  public View recordView;
  public View doneView;
  public View backView;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target, View source) {
    this.target = target;

    // The findRequiredView methods throw if the id is missing from source; the description string
    // names the field or method in that error.
    target.mIvBg1 = Utils.findRequiredViewAsType(source, R.id.iv_bg_1, "field 'mIvBg1'", ImageView.class);
    target.mIvBg2 = Utils.findRequiredViewAsType(source, R.id.iv_bg_2, "field 'mIvBg2'", ImageView.class);
    target.mIvMicro = Utils.findRequiredViewAsType(source, R.id.iv_micro, "field 'mIvMicro'", ImageView.class);
    target.mViewRecordRipple = Utils.findRequiredViewAsType(source, R.id.view_record_ripple, "field 'mViewRecordRipple'", RecordRippleView.class);
    target.mViewRecordPoint = Utils.findRequiredView(source, R.id.view_record_point, "field 'mViewRecordPoint'");
    target.mCmRecordTime = Utils.findRequiredViewAsType(source, R.id.cm_record_time, "field 'mCmRecordTime'", PausedChronometer.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'cancelRecord'");
    target.mIvCancel = Utils.castView(view, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    cancelView = view;
    view.setOnClickListener(new CancelClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'mIvRecord' and method 'toggleRecord'");
    target.mIvRecord = Utils.castView(view, R.id.iv_record, "field 'mIvRecord'", ToggleImageView.class);
    recordView = view;
    view.setOnClickListener(new ToggleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_done, "field 'mIvDone' and method 'saveRecord'");
    target.mIvDone = Utils.castView(view, R.id.iv_done, "field 'mIvDone'", ImageView.class);
    doneView = view;
    view.setOnClickListener(new SaveClickListener(this, target));
    // Back has no field on the activity; only its listener is bound, and backView keeps the view
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
  }

  @CallSuper
  @Override
  public void unbind() {
    RecordActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBg1 = null;
    target.mIvBg2 = null;
    target.mIvMicro = null;
    target.mViewRecordRipple = null;
    target.mViewRecordPoint = null;
    target.mCmRecordTime = null;
    target.mIvCancel = null;
    target.mIvRecord = null;
    target.mIvDone = null;

    // Removing the listeners stops the views from referring to the binding or the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
