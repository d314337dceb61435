/*
 * Looks up every child view of the custom-voice editing layout by id and stores each one in a
 * field of the given fragment. It also attaches click listeners to the title bar and reset icon of
 * the basic, equalizer and reverb sections. The constructor runs on the UI thread against an
 * already inflated root view, and unbind undoes its work. The binding keeps its own references to
 * the six clickable views, so unbind can detach their listeners after it has nulled the fragment's
 * fields. Calling unbind a second time throws.
 */
package com.zentenex.voicechanger.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.zentenex.voicechanger.BasicResetClickListener;
import com.zentenex.voicechanger.BasicTitleClickListener;
import com.zentenex.voicechanger.EqualizerResetClickListener;
import com.zentenex.voicechanger.EqualizerTitleClickListener;
import com.zentenex.voicechanger.ParamSeekBar;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.ReverbResetClickListener;
import com.zentenex.voicechanger.ReverbTitleClickListener;

public class EditVoiceCustomFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it becomes null in unbind, which is how a repeated unbind is detected.
   */
  public EditVoiceCustomFragment target;

  /**
   * These six clickable views are held apart from the fragment's fields and are read only in
   * unbind, to remove their listeners.
   */
  public View basicTitleView;
  public View basicResetView;
  public View equalizerTitleView;
  public View equalizerResetView;
  public View reverbTitleView;
  public View reverbResetView;

  @UiThread
  public EditVoiceCustomFragment_ViewBinding(final EditVoiceCustomFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field if the id is missing from
    // source or the view has the wrong type, so a layout mismatch fails at bind time.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    // Reused for views that need both a typed field and a click listener: the view is found once,
    // cast for the field, then kept for the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.layout_title_basic, "field 'mLayoutTitleBasic' and method 'toggleLayoutBasic'");
    target.mLayoutTitleBasic = Utils.castView(view, R.id.layout_title_basic, "field 'mLayoutTitleBasic'", LinearLayout.class);
    basicTitleView = view;
    // Each listener is built with both this binding and the fragment; the same pattern repeats for
    // the basic reset icon and for the equalizer and reverb titles and reset icons.
    view.setOnClickListener(new BasicTitleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_reset_basic, "field 'mIvResetBasic' and method 'resetBasicParams'");
    target.mIvResetBasic = Utils.castView(view, R.id.iv_reset_basic, "field 'mIvResetBasic'", ImageView.class);
    basicResetView = view;
    view.setOnClickListener(new BasicResetClickListener(this, target));
    target.mSwitchBasic = Utils.findRequiredViewAsType(source, R.id.switch_basic, "field 'mSwitchBasic'", SwitchButton.class);
    // The divider is found as a plain View, so no cast or type check is done for it.
    target.mLineBasic = Utils.findRequiredView(source, R.id.line_basic, "field 'mLineBasic'");
    target.mLayoutContentBasic = Utils.findRequiredViewAsType(source, R.id.layout_content_basic, "field 'mLayoutContentBasic'", ViewGroup.class);
    // The four basic sliders must be ParamSeekBar instances, or the typed lookup fails.
    target.mSbBasicTempoPitch = Utils.findRequiredViewAsType(source, R.id.sb_basic_tempo_pitch, "field 'mSbBasicTempoPitch'", ParamSeekBar.class);
    target.mSbBasicTempoRate = Utils.findRequiredViewAsType(source, R.id.sb_basic_tempo_rate, "field 'mSbBasicTempoRate'", ParamSeekBar.class);
    target.mSbBasicPanning = Utils.findRequiredViewAsType(source, R.id.sb_basic_panning, "field 'mSbBasicPanning'", ParamSeekBar.class);
    target.mSbBasicRotate = Utils.findRequiredViewAsType(source, R.id.sb_basic_rotate, "field 'mSbBasicRotate'", ParamSeekBar.class);
    view = Utils.findRequiredView(source, R.id.layout_title_equalizer, "field 'mLayoutTitleEqualizer' and method 'toggleLayoutEqualizer'");
    target.mLayoutTitleEqualizer = Utils.castView(view, R.id.layout_title_equalizer, "field 'mLayoutTitleEqualizer'", LinearLayout.class);
    equalizerTitleView = view;
    view.setOnClickListener(new EqualizerTitleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_reset_equalizer, "field 'mIvResetEqualizer' and method 'resetEqualizerParams'");
    target.mIvResetEqualizer = Utils.castView(view, R.id.iv_reset_equalizer, "field 'mIvResetEqualizer'", ImageView.class);
    equalizerResetView = view;
    view.setOnClickListener(new EqualizerResetClickListener(this, target));
    target.mSwitchEqualizer = Utils.findRequiredViewAsType(source, R.id.switch_equalizer, "field 'mSwitchEqualizer'", SwitchButton.class);
    target.mLineEqualizer = Utils.findRequiredView(source, R.id.line_equalizer, "field 'mLineEqualizer'");
    target.mLayoutContentEqualizer = Utils.findRequiredViewAsType(source, R.id.layout_content_equalizer, "field 'mLayoutContentEqualizer'", ViewGroup.class);
    // Only the reference to the equalizer band list is stored; its adapter and layout manager are
    // not set here.
    target.mRvEqualizerHertz = Utils.findRequiredViewAsType(source, R.id.rv_equalizer_hertz, "field 'mRvEqualizerHertz'", RecyclerView.class);
    target.mSbEqualizerBandwidth = Utils.findRequiredViewAsType(source, R.id.sb_equalizer_bandwidth, "field 'mSbEqualizerBandwidth'", ParamSeekBar.class);
    target.mSbEqualizerGain = Utils.findRequiredViewAsType(source, R.id.sb_equalizer_gain, "field 'mSbEqualizerGain'", ParamSeekBar.class);
    view = Utils.findRequiredView(source, R.id.layout_title_reverb, "field 'mLayoutTitleReverb' and method 'toggleLayoutReverb'");
    target.mLayoutTitleReverb = Utils.castView(view, R.id.layout_title_reverb, "field 'mLayoutTitleReverb'", LinearLayout.class);
    reverbTitleView = view;
    view.setOnClickListener(new ReverbTitleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_reset_reverb, "field 'mIvResetReverb' and method 'resetReverbParams'");
    target.mIvResetReverb = Utils.castView(view, R.id.iv_reset_reverb, "field 'mIvResetReverb'", ImageView.class);
    reverbResetView = view;
    view.setOnClickListener(new ReverbResetClickListener(this, target));
    target.mSwitchReverb = Utils.findRequiredViewAsType(source, R.id.switch_reverb, "field 'mSwitchReverb'", SwitchButton.class);
    target.mLineReverb = Utils.findRequiredView(source, R.id.line_reverb, "field 'mLineReverb'");
    target.mLayoutContentReverb = Utils.findRequiredViewAsType(source, R.id.layout_content_reverb, "field 'mLayoutContentReverb'", ViewGroup.class);
    // Reverb has five sliders, basic four and equalizer two, and every one of them must exist in
    // the layout.
    target.mSbReverbDry = Utils.findRequiredViewAsType(source, R.id.sb_reverb_dry, "field 'mSbReverbDry'", ParamSeekBar.class);
    target.mSbReverbWet = Utils.findRequiredViewAsType(source, R.id.sb_reverb_wet, "field 'mSbReverbWet'", ParamSeekBar.class);
    target.mSbReverbRoomsize = Utils.findRequiredViewAsType(source, R.id.sb_reverb_roomsize, "field 'mSbReverbRoomsize'", ParamSeekBar.class);
    target.mSbReverbDamp = Utils.findRequiredViewAsType(source, R.id.sb_reverb_damp, "field 'mSbReverbDamp'", ParamSeekBar.class);
    target.mSbReverbWidth = Utils.findRequiredViewAsType(source, R.id.sb_reverb_width, "field 'mSbReverbWidth'", ParamSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before clearing this.target lets the rest of the method work on the
    // fragment, while a repeated call sees null and throws.
    EditVoiceCustomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the fragment no longer refers to views of the released
    // layout.
    target.mNestedScrollView = null;
    target.mLayoutTitleBasic = null;
    target.mIvResetBasic = null;
    target.mSwitchBasic = null;
    target.mLineBasic = null;
    target.mLayoutContentBasic = null;
    target.mSbBasicTempoPitch = null;
    target.mSbBasicTempoRate = null;
    target.mSbBasicPanning = null;
    target.mSbBasicRotate = null;
    target.mLayoutTitleEqualizer = null;
    target.mIvResetEqualizer = null;
    target.mSwitchEqualizer = null;
    target.mLineEqualizer = null;
    target.mLayoutContentEqualizer = null;
    target.mRvEqualizerHertz = null;
    target.mSbEqualizerBandwidth = null;
    target.mSbEqualizerGain = null;
    target.mLayoutTitleReverb = null;
    target.mIvResetReverb = null;
    target.mSwitchReverb = null;
    target.mLineReverb = null;
    target.mLayoutContentReverb = null;
    target.mSbReverbDry = null;
    target.mSbReverbWet = null;
    target.mSbReverbRoomsize = null;
    target.mSbReverbDamp = null;
    target.mSbReverbWidth = null;

    // Listeners are cleared through the binding's own view references, which still work after the
    // fragment fields above are null; this drops the views' links to listeners that were built
    // with the fragment.
    basicTitleView.setOnClickListener(null);
    basicTitleView = null;
    basicResetView.setOnClickListener(null);
    basicResetView = null;
    equalizerTitleView.setOnClickListener(null);
    equalizerTitleView = null;
    equalizerResetView.setOnClickListener(null);
    equalizerResetView = null;
    reverbTitleView.setOnClickListener(null);
    reverbTitleView = null;
    reverbResetView.setOnClickListener(null);
    reverbResetView = null;
  }
}
