/*
 * Connects SettingActivity's two view fields to the layout and sets one checked-change listener
 * and three click listeners. Each listener receives this binding and the activity. Each view that
 * gets a listener is kept in a field so unbind can remove it. unbind nulls the activity's fields,
 * detaches every listener and throws if it runs twice.
 */
package com.zentenex.voicechanger.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.zentenex.voicechanger.DelayClickListener;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.SettingBackClickListener;
import com.zentenex.voicechanger.VolumeCheckListener;
import com.zentenex.voicechanger.VolumeClickListener;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * This field becomes null in unbind, which is how a second call is detected.
   */
  public SettingActivity target;

  public View view2131296610;

  public View view2131296491;

  public View view2131296493;

  public View view2131296449;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTvDelaySeconds = Utils.findRequiredViewAsType(source, R.id.tv_delay_seconds, "field 'mTvDelaySeconds'", TextView.class);
    // The switch is both a field and a listener target. It is cast to CompoundButton because
    // setOnCheckedChangeListener is declared there.
    view = Utils.findRequiredView(source, R.id.sb_increase_volume, "field 'mSbIncreaseVolume' and method 'toggleIncreaseVolume'");
    target.mSbIncreaseVolume = Utils.castView(view, R.id.sb_increase_volume, "field 'mSbIncreaseVolume'", SwitchButton.class);
    view2131296610 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new VolumeCheckListener(this, target));
    // The two rows and the back button only receive click listeners; the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.layout_delay_seconds, "method 'setDelayBeforePlaying'");
    view2131296491 = view;
    view.setOnClickListener(new DelayClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_increase_volume, "method 'performSbVolumeClick'");
    view2131296493 = view;
    view.setOnClickListener(new VolumeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
    view2131296449 = view;
    view.setOnClickListener(new SettingBackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared first; the checked-change listener is then removed through the same
    // CompoundButton cast, followed by the three click listeners.
    target.mTvDelaySeconds = null;
    target.mSbIncreaseVolume = null;

    ((CompoundButton) view2131296610).setOnCheckedChangeListener(null);
    view2131296610 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
  }
}
