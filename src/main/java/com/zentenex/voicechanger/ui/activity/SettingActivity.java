/*
 * The settings screen shows the countdown delay in seconds and an increase-volume switch. The
 * switch writes its state to preferences, and the delay row opens DelayPickerDialog with a
 * DelayChangedListener built from this activity.
 */
package com.zentenex.voicechanger.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.zentenex.voicechanger.AppUtils;
import com.zentenex.voicechanger.AudioRouter;
import com.zentenex.voicechanger.CountDownController;
import com.zentenex.voicechanger.DelayChangedListener;
import com.zentenex.voicechanger.DelayPickerDialog;
import com.zentenex.voicechanger.MyApp;
import com.zentenex.voicechanger.R;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {
  @BindView(R.id.tv_delay_seconds) public TextView mTvDelaySeconds;
  @BindView(R.id.sb_increase_volume) public SwitchButton mSbIncreaseVolume;

  /**
   * This gives code outside the class, such as DelayChangedListener, a way to refresh the label.
   */
  public static void refreshDelaySeconds(SettingActivity activity) {
    activity.updateDelaySeconds();
  }

  public final void updateDelaySeconds() {
    // The label shows the number followed by "s"; for example, a delay of 3 reads "3s".
    mTvDelaySeconds.setText(CountDownController.getDelaySeconds() + "s");
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_setting;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    updateDelaySeconds();

    boolean increaseVolume = AudioRouter.isIncreaseVolumeEnabled();
    // The switch is set without firing its listener, so opening the screen neither rewrites the
    // preference nor logs a toggle event.
    mSbIncreaseVolume.setCheckedImmediatelyNoEvent(increaseVolume);
  }

  @OnClick(R.id.iv_back) @Override public void onBackPressed() {
    getOnBackPressedDispatcher().onBackPressed();
  }

  @OnCheckedChanged(R.id.sb_increase_volume) public void toggleIncreaseVolume(boolean isChecked) {
    AppUtils.putBooleanPref(MyApp.instance, "SETTING_INCREASE_VOLUME", isChecked);
    AppUtils.recordEvent(this, "drawer",
        isChecked ? "increase_volume_on" : "increase_volume_off");
  }

  /**
   * Tapping anywhere on the row clicks the switch, which then fires toggleIncreaseVolume through
   * the switch's checked-change listener.
   */
  @OnClick(R.id.layout_increase_volume) public void performSbVolumeClick() {
    mSbIncreaseVolume.performClick();
  }

  @OnClick(R.id.layout_delay_seconds) public void setDelayBeforePlaying() {
    DelayPickerDialog.show(this, new DelayChangedListener(this));
  }
}
