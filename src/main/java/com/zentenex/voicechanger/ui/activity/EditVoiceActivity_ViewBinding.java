/*
 * Binds EditVoiceActivity's views: the constructor finds each required view in the source
 * hierarchy and assigns it to the activity's fields. It attaches click listeners for play toggle,
 * reset, trim, save and back, each holding this binding and the activity. The five clickable views
 * are kept here so unbind can detach their listeners. unbind nulls the target, the activity's
 * fields and the held views. A second call throws IllegalStateException.
 */
package com.zentenex.voicechanger.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.derlio.waveform.SimpleWaveformView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zentenex.voicechanger.EditBackListener;
import com.zentenex.voicechanger.ResetParamsListener;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.SaveVoiceListener;
import com.zentenex.voicechanger.TogglePlayListener;
import com.zentenex.voicechanger.TrimAudioListener;
import com.zentenex.voicechanger.ui.view.ToggleImageView;

public class EditVoiceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. A null value marks the bindings as already cleared.
   */
  public EditVoiceActivity target;

  public View togglePlayView;
  public View resetView;
  public View trimView;
  public View saveView;
  public View backView;

  @UiThread
  public EditVoiceActivity_ViewBinding(EditVoiceActivity target, View source) {
    this.target = target;

        // Utils.findRequiredView throws when the id is missing from the layout, and the quoted
        // text names the field or method in that error.
        target.mViewLoadingCover = Utils.findRequiredView(source, R.id.view_loading_cover, "field 'mViewLoadingCover'");
        target.mLoadingProgress = Utils.findRequiredView(source, R.id.loading_progress, "field 'mLoadingProgress'");
        target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'mWaveView'", SimpleWaveformView.class);
        target.mTvAudioDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvAudioDuration'", TextView.class);
        View view;
        // The play button is looked up once as a plain View. The same instance becomes mIvPlay
        // after a checked cast to ToggleImageView and also serves as the click target.
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'togglePlayAudio'");
        target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ToggleImageView.class);
        togglePlayView = view;
        view.setOnClickListener(new TogglePlayListener(this, target));
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab, "field 'mTabLayout'", SmartTabLayout.class);
        target.mVpVoice = Utils.findRequiredViewAsType(source, R.id.vp_voice, "field 'mVpVoice'", ViewPager.class);
        // Reset, trim, save and back have no field in the activity. Only their listener and the
        // reference kept here tie them to it.
        view = Utils.findRequiredView(source, R.id.iv_reset, "method 'resetVoiceParams'");
    resetView = view;
    view.setOnClickListener(new ResetParamsListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_cut, "method 'trimAudioFile'");
    trimView = view;
    view.setOnClickListener(new TrimAudioListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_done, "method 'saveVoice'");
    saveView = view;
    view.setOnClickListener(new SaveVoiceListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new EditBackListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    EditVoiceActivity target = this.target;
    // Guards against a second unbind, since the views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

        target.mViewLoadingCover = null;
        target.mLoadingProgress = null;
        target.mWaveView = null;
        target.mTvAudioDuration = null;
        target.mIvPlay = null;
        target.mTabLayout = null;
        target.mVpVoice = null;

    // Listeners are removed before the references are dropped, so the views stop holding listeners
    // that reference the activity.
    togglePlayView.setOnClickListener(null);
    togglePlayView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    trimView.setOnClickListener(null);
    trimView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
