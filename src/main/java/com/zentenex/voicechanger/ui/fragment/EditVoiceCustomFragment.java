/*
 * Custom voice-effect editor with three sections, each with a switch, a collapsible content panel
 * and a reset icon: basic tempo, pan and rotate; a one-band equalizer; and reverb. Switch changes,
 * hertz selection and clicked resets call applyParams, which builds a VoiceEffectItem from the
 * switches and bar values, hands it to the host EditVoiceActivity and posts it on
 * "CHANGE_VOICE_CUSTOM". Voices chosen elsewhere arrive on "CHANGE_VOICE_EFFECTS" and are loaded
 * into the controls without firing the switch listener. updateViewStates keeps bar enablement, the
 * hertz list's frozen state and reset-icon visibility in step with the switches and expanded
 * sections, and refreshSeekBars has every bar call refreshOffset once layout changes settle.
 */
package com.zentenex.voicechanger.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kyleduo.switchbutton.SwitchButton;
import com.zentenex.voicechanger.AppUtils;
import com.zentenex.voicechanger.ParamSeekBar;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.VoiceEffectItem;
import com.zentenex.voicechanger.VoiceProgressListener;
import com.zentenex.voicechanger.adapter.RecyclerEqualizerHertzAdapter;
import com.zentenex.voicechanger.ui.activity.EditVoiceActivity;
import com.zentenex.voicechanger.ui.view.GalleryLayoutManager;
import com.un4seen.bass.BASS;
import com.un4seen.bass.BASS_FX;

import java.util.ArrayList;
import java.util.List;

public class EditVoiceCustomFragment extends BaseFragment {

    @BindView(R.id.iv_reset_basic)
    public ImageView mIvResetBasic;
    @BindView(R.id.iv_reset_equalizer)
    public ImageView mIvResetEqualizer;
    @BindView(R.id.iv_reset_reverb)
    public ImageView mIvResetReverb;

    @BindView(R.id.layout_title_basic)
    public LinearLayout mLayoutTitleBasic;
    @BindView(R.id.layout_title_equalizer)
    public LinearLayout mLayoutTitleEqualizer;
    @BindView(R.id.layout_title_reverb)
    public LinearLayout mLayoutTitleReverb;

    @BindView(R.id.line_basic)
    public View mLineBasic;
    @BindView(R.id.line_equalizer)
    public View mLineEqualizer;
    @BindView(R.id.line_reverb)
    public View mLineReverb;

    @BindView(R.id.layout_content_basic)
    public ViewGroup mLayoutContentBasic;
    @BindView(R.id.layout_content_equalizer)
    public ViewGroup mLayoutContentEqualizer;
    @BindView(R.id.layout_content_reverb)
    public ViewGroup mLayoutContentReverb;

    //基础效果
    @BindView(R.id.sb_basic_tempo_pitch)
    public ParamSeekBar mSbBasicTempoPitch;//音调
    @BindView(R.id.sb_basic_tempo_rate)
    public ParamSeekBar mSbBasicTempoRate;//速率
    @BindView(R.id.sb_basic_panning)
    public ParamSeekBar mSbBasicPanning;//声像
    @BindView(R.id.sb_basic_rotate)
    public ParamSeekBar mSbBasicRotate;//旋转

    //均衡器
    @BindView(R.id.rv_equalizer_hertz)
    public RecyclerView mRvEqualizerHertz;
    @BindView(R.id.sb_equalizer_bandwidth)
    public ParamSeekBar mSbEqualizerBandwidth;
    @BindView(R.id.sb_equalizer_gain)
    public ParamSeekBar mSbEqualizerGain;

    //混响
    @BindView(R.id.sb_reverb_dry)
    public ParamSeekBar mSbReverbDry;//干音量
    @BindView(R.id.sb_reverb_wet)
    public ParamSeekBar mSbReverbWet;//湿音量
    @BindView(R.id.sb_reverb_roomsize)
    public ParamSeekBar mSbReverbRoomsize;//混响时长
    @BindView(R.id.sb_reverb_damp)
    public ParamSeekBar mSbReverbDamp;//阻尼
    @BindView(R.id.sb_reverb_width)
    public ParamSeekBar mSbReverbWidth;//水平

    @BindView(R.id.switch_basic)
    public SwitchButton mSwitchBasic;
    @BindView(R.id.switch_equalizer)
    public SwitchButton mSwitchEqualizer;
    @BindView(R.id.switch_reverb)
    public SwitchButton mSwitchReverb;

    @BindView(R.id.nested_scroll_view)
    public NestedScrollView mNestedScrollView;

    /**
     * Set in onAttach only when the host is an EditVoiceActivity; while it is null, applyParams
     * does nothing.
     */
    public EditVoiceActivity activity;

    /**
     * Drives the horizontal hertz picker; its current position chooses the equalizer center
     * frequency in applyParams.
     */
    public GalleryLayoutManager layoutManager;
    /**
     * Holds the 20 center frequencies built in setUpViews, from 60 to 1200 Hz in steps of 60.
     */
    public RecyclerEqualizerHertzAdapter hertzAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_voice_custom;
    }

    @Override
    public void setUpViews(Bundle savedInstanceState) {

        // These are the eleven bars in the order basic, equalizer, reverb; the scroll listener
        // below captures this array.
        ParamSeekBar[] seekBars = {
                //基础
                mSbBasicTempoPitch, mSbBasicTempoRate, mSbBasicPanning, mSbBasicRotate,
                //均衡器
                mSbEqualizerBandwidth, mSbEqualizerGain,
                //混响
                mSbReverbDry, mSbReverbWet, mSbReverbRoomsize, mSbReverbDamp, mSbReverbWidth
        };

        // Scrolling moves the bars on screen, so every scroll event has each bar call
        // refreshOffset.
        mNestedScrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    for (ParamSeekBar seekBar : seekBars) {
                        seekBar.refreshOffset();
                    }
                });

        // A single listener instance, built with this fragment, is shared by all eleven bars.
        VoiceProgressListener progressListener = new VoiceProgressListener(this);

        //基础
        mSbBasicTempoPitch.setOnProgressChangedListener(progressListener);
        mSbBasicTempoRate.setOnProgressChangedListener(progressListener);
        mSbBasicPanning.setOnProgressChangedListener(progressListener);
        mSbBasicRotate.setOnProgressChangedListener(progressListener);

        //均衡器
        mSbEqualizerBandwidth.setOnProgressChangedListener(progressListener);
        mSbEqualizerGain.setOnProgressChangedListener(progressListener);

        //混响
        mSbReverbDry.setOnProgressChangedListener(progressListener);
        mSbReverbWet.setOnProgressChangedListener(progressListener);
        mSbReverbRoomsize.setOnProgressChangedListener(progressListener);
        mSbReverbDamp.setOnProgressChangedListener(progressListener);
        mSbReverbWidth.setOnProgressChangedListener(progressListener);

        // Shared by the three section switches; the handler finds which one changed by comparing
        // buttonView.
        CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> {

            // This runs before the title selection changes below, so the toggle call that follows
            // runs updateViewStates again and the reset icon matches the new selection.
            updateViewStates();
            applyParams();

            // Only the three switches get this listener, so one of the branches always replaces
            // the empty event.
            String event = "";
            if (buttonView == mSwitchBasic) {
                // The title is set to the opposite of isChecked and then toggled, so checking a
                // switch expands its section and unchecking collapses it. For example, on
                // checking, selected becomes false, the toggle sees false and expands.
                mLayoutTitleBasic.setSelected(!isChecked);
                toggleLayoutBasic();
                event = isChecked ? "basic_on" : "basic_off";
            } else if (buttonView == mSwitchEqualizer) {
                mLayoutTitleEqualizer.setSelected(!isChecked);
                toggleLayoutEqualizer();
                event = isChecked ? "equalizer_on" : "equalizer_off";
            } else if (buttonView == mSwitchReverb) {
                mLayoutTitleReverb.setSelected(!isChecked);
                toggleLayoutReverb();
                event = isChecked ? "reverb_on" : "reverb_off";
            }
            AppUtils.recordEvent(getContext(), "voice_edit_custom", event);
        };

        mSwitchBasic.setOnCheckedChangeListener(listener);
        mSwitchEqualizer.setOnCheckedChangeListener(listener);
        mSwitchReverb.setOnCheckedChangeListener(listener);

        // Produces 60, 120, up to 1200, which is 20 entries; all are whole numbers exact in float,
        // so the running sum never drifts and 1200 is included.
        List<Float> hertzList = new ArrayList<>();
        for (float hertz = 60F; hertz <= 1200F; hertz += 60F) {
            hertzList.add(hertz);
        }

        layoutManager = new GalleryLayoutManager(RecyclerView.HORIZONTAL);
        // Starts at index 20 / 2 = 10, which holds 660 Hz.
        layoutManager.attach(mRvEqualizerHertz, hertzList.size() / 2);
        layoutManager.setCallbackInFling(false);
        // Choosing a new center frequency reapplies the effect at once and records an event.
        layoutManager.setOnItemSelectedListener((recyclerView, item, position) -> {
            applyParams();
            AppUtils.recordEvent(getContext(), "voice_edit_custom", "equalizer_hertz");
        });

        // Styles each item by its distance from the center; only the size of the offset matters,
        // so items on either side look alike.
        layoutManager.setItemTransformer((manager, page, offset) -> {
            offset = Math.abs(offset);

            final float scale = 0.3f;
            page.setPivotX(page.getWidth() / 2f);
            page.setPivotY(page.getHeight() / 2f);
            // Scale shrinks by 0.3 per unit of offset: offset 0 gives 1.0, 0.5 gives 0.85 and 1
            // gives 0.7.
            page.setScaleX(1f - scale * offset);
            page.setScaleY(1f - scale * offset);

            int fColor = Color.parseColor("#140807");
            int tColor = Color.parseColor("#C4C3C3");

            // The fraction is clamped to 0..1, so items more than one unit away keep the end color
            // while their scale keeps shrinking.
            float fraction = Math.max(Math.min(offset, 1F), 0F);
            // Each channel moves linearly from the first color to the second, and the int cast
            // truncates. For example, a channel going from 10 to 110 at fraction 0.25 gives 35.
            int a = (int) ((Color.alpha(tColor) - Color.alpha(fColor)) * fraction) + Color.alpha(fColor);
            int r = (int) ((Color.red(tColor) - Color.red(fColor)) * fraction) + Color.red(fColor);
            int g = (int) ((Color.green(tColor) - Color.green(fColor)) * fraction) + Color.green(fColor);
            int b = (int) ((Color.blue(tColor) - Color.blue(fColor)) * fraction) + Color.blue(fColor);
            int endColor = Color.argb(a, r, g, b);

            TextView tvHertz = page.findViewById(R.id.tv_hertz);
            tvHertz.setTextColor(endColor);
        });

        hertzAdapter = new RecyclerEqualizerHertzAdapter(hertzList);
        hertzAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps are ignored while the list is frozen, which updateViewStates does when the
            // equalizer is off.
            if (!mRvEqualizerHertz.isLayoutFrozen()) {
                layoutManager.smoothScrollToPosition(mRvEqualizerHertz, null, position);
            }
        });
        hertzAdapter.bindToRecyclerView(mRvEqualizerHertz);

        // Tied to this fragment's lifecycle through observe(this, ...).
        LiveEventBus.get("CHANGE_VOICE_EFFECTS", VoiceEffectItem.class).observe(this,
                voiceEffectItem -> {
                    if (voiceEffectItem != null) {

                        //基础
                        mSwitchBasic.setCheckedNoEvent(true);
                        mSbBasicTempoPitch.setProgress(voiceEffectItem.tempoPitch);
                        mSbBasicTempoRate.setProgress(voiceEffectItem.tempoRate);
                        mSbBasicPanning.setProgress(voiceEffectItem.panning);
                        mSbBasicRotate.setProgress(voiceEffectItem.rotate);

                        //均衡器
                        boolean hasEqualizer = false;
                        if (voiceEffectItem.dx8Parameq != null) {
                            // indexOf boxes fCenter into a Float and needs an exact match with a
                            // list value: 300 Hz gives index 4, while 250 Hz gives -1 and leaves
                            // the equalizer switched off.
                            int position =
                                    hertzAdapter.getData().indexOf(voiceEffectItem.dx8Parameq.fCenter);
                            if (position != -1) {
                                hasEqualizer = true;
                                mSwitchEqualizer.setCheckedNoEvent(true);
                                layoutManager.smoothScrollToPosition(mRvEqualizerHertz, null,
                                        position);
                                mSbEqualizerBandwidth.setProgress(voiceEffectItem.dx8Parameq.fBandwidth);
                                mSbEqualizerGain.setProgress(voiceEffectItem.dx8Parameq.fGain);
                            }
                        }
                        // Covers both a missing dx8Parameq and a center frequency that is not in
                        // the list.
                        if (!hasEqualizer)
                            mSwitchEqualizer.setCheckedNoEvent(false);

                        //混响
                        if (voiceEffectItem.freeverb != null) {
                            mSwitchReverb.setCheckedNoEvent(true);
                            mSbReverbDry.setProgress(voiceEffectItem.freeverb.fDryMix);
                            mSbReverbWet.setProgress(voiceEffectItem.freeverb.fWetMix);
                            mSbReverbRoomsize.setProgress(voiceEffectItem.freeverb.fRoomSize);
                            mSbReverbDamp.setProgress(voiceEffectItem.freeverb.fDamp);
                            mSbReverbWidth.setProgress(voiceEffectItem.freeverb.fWidth);
                        } else {
                            mSwitchReverb.setCheckedNoEvent(false);
                        }
                        // The switches changed without their listener, so the bars and the hertz
                        // list follow them here.
                        updateViewStates();
                    }
                });

        // Schedules the first offset refresh for after the initial layout has had time to settle.
        refreshSeekBars();
    }

    /**
     * A static form that only forwards to applyParams on the given fragment.
     */
    public static void applyParamsOf(EditVoiceCustomFragment fragment) {
        fragment.applyParams();
    }

    /**
     * Starts from what VoiceEffectItem.copyOf returns for the activity's current voice, or from a
     * new item when there is none. It then overwrites the basic, equalizer and reverb fields from
     * the controls.
     */
    public final void applyParams() {
        if (activity != null) {
            VoiceEffectItem voiceEffectItem = activity.getCurrentVoice();
            if (voiceEffectItem == null) {
                voiceEffectItem = new VoiceEffectItem();
            } else {
                voiceEffectItem = VoiceEffectItem.copyOf(voiceEffectItem);
            }

            //基础
            if (mSwitchBasic.isChecked()) {
                voiceEffectItem.tempoPitch = mSbBasicTempoPitch.getProgressFloat();
                voiceEffectItem.tempoRate = mSbBasicTempoRate.getProgressFloat();
                voiceEffectItem.panning = mSbBasicPanning.getProgressFloat();
                voiceEffectItem.rotate = mSbBasicRotate.getProgressFloat();
            } else {
                // When off, all four basic values are written as 0, whereas the equalizer and
                // reverb groups use null to mean off.
                voiceEffectItem.tempoPitch = 0F;
                voiceEffectItem.tempoRate = 0F;
                voiceEffectItem.panning = 0F;
                voiceEffectItem.rotate = 0F;
            }

            //均衡器
            if (mSwitchEqualizer.isChecked()) {
                // A new struct is built on each call; its center is the hertz value under the
                // picker's current position, so position 10 gives 660 Hz.
                voiceEffectItem.dx8Parameq = new BASS.BASS_DX8_PARAMEQ();
                voiceEffectItem.dx8Parameq.fCenter =
                        hertzAdapter.getItem(layoutManager.getCurrentPosition());
                voiceEffectItem.dx8Parameq.fBandwidth =
                        mSbEqualizerBandwidth.getProgressFloat();
                voiceEffectItem.dx8Parameq.fGain = mSbEqualizerGain.getProgressFloat();
            } else {
                voiceEffectItem.dx8Parameq = null;
            }

            //混响
            if (mSwitchReverb.isChecked()) {
                voiceEffectItem.freeverb = new BASS_FX.BASS_BFX_FREEVERB();
                voiceEffectItem.freeverb.fDryMix = mSbReverbDry.getProgressFloat();
                voiceEffectItem.freeverb.fWetMix = mSbReverbWet.getProgressFloat();
                voiceEffectItem.freeverb.fRoomSize = mSbReverbRoomsize.getProgressFloat();
                voiceEffectItem.freeverb.fDamp = mSbReverbDamp.getProgressFloat();
                voiceEffectItem.freeverb.fWidth = mSbReverbWidth.getProgressFloat();
                voiceEffectItem.freeverb.lMode = 0;
                // BASS_BFX_CHANALL applies the reverb to all channels.
                voiceEffectItem.freeverb.lChannel = BASS_FX.BASS_BFX_CHANALL;
            } else {
                voiceEffectItem.freeverb = null;
            }

            // The activity applies the item first, and the same item is then posted on
            // "CHANGE_VOICE_CUSTOM".
            activity.applyVoice(voiceEffectItem);
            LiveEventBus.get("CHANGE_VOICE_CUSTOM").post(voiceEffectItem);
        }
    }

    /**
     * Builds the same eleven-bar array as setUpViews and has each bar call refreshOffset 500 ms
     * later through the scroll view's queue. Each call posts its own delayed task, so quick
     * repeated toggles queue several refreshes.
     */
    public final void refreshSeekBars() {
        ParamSeekBar[] seekBars = {
                //基础
                mSbBasicTempoPitch, mSbBasicTempoRate, mSbBasicPanning, mSbBasicRotate,
                //均衡器
                mSbEqualizerBandwidth, mSbEqualizerGain,
                //混响
                mSbReverbDry, mSbReverbWet, mSbReverbRoomsize, mSbReverbDamp, mSbReverbWidth
        };
        mNestedScrollView.postDelayed(() -> {
            for (ParamSeekBar seekBar : seekBars) {
                seekBar.refreshOffset();
            }
        }, 500); //需要延时等待布局变化完毕后才能刷新
    }

    /**
     * Restores the defaults: basic expanded and on, equalizer and reverb collapsed and off, each
     * with its default values. The reset methods receive null, so nothing reaches the activity;
     * the caller must call applyParams if the change should be heard.
     */
    public void resetAll() {
        mLayoutTitleBasic.setSelected(true);
        mSwitchBasic.setCheckedNoEvent(true);
        mLineBasic.setVisibility(View.GONE);
        mLayoutContentBasic.setVisibility(View.VISIBLE);
        mLayoutContentBasic.setAlpha(1F);
        resetBasicParams(null);

        mLayoutTitleEqualizer.setSelected(false);
        mSwitchEqualizer.setCheckedNoEvent(false);
        mLineEqualizer.setVisibility(View.VISIBLE);
        mLayoutContentEqualizer.setVisibility(View.GONE);
        mLayoutContentEqualizer.setAlpha(0F);
        resetEqualizerParams(null);

        mLayoutTitleReverb.setSelected(false);
        mSwitchReverb.setCheckedNoEvent(false);
        mLineReverb.setVisibility(View.VISIBLE);
        mLayoutContentReverb.setVisibility(View.GONE);
        mLayoutContentReverb.setAlpha(0F);
        resetReverbParams(null);
        updateViewStates();
        refreshSeekBars();
    }

    /**
     * Recomputed entirely from the switches and title selection, so calling it repeatedly is
     * harmless. A reset icon needs its section both expanded and on; INVISIBLE keeps its space in
     * the layout.
     */
    public final void updateViewStates() {
        //重置按钮
        mIvResetBasic.setVisibility(mLayoutTitleBasic.isSelected() && mSwitchBasic.isChecked() ? View.VISIBLE
                : View.INVISIBLE);
        mIvResetEqualizer.setVisibility(mLayoutTitleEqualizer.isSelected() && mSwitchEqualizer.isChecked()
                ? View.VISIBLE : View.INVISIBLE);
        mIvResetReverb.setVisibility(mLayoutTitleReverb.isSelected() && mSwitchReverb.isChecked()
                ? View.VISIBLE : View.INVISIBLE);

        //基础效果
        mSbBasicTempoPitch.setEnabled(mSwitchBasic.isChecked());
        mSbBasicTempoRate.setEnabled(mSwitchBasic.isChecked());
        mSbBasicPanning.setEnabled(mSwitchBasic.isChecked());
        mSbBasicRotate.setEnabled(mSwitchBasic.isChecked());

        //均衡器
        mRvEqualizerHertz.setLayoutFrozen(!mSwitchEqualizer.isChecked());
        mSbEqualizerBandwidth.setEnabled(mSwitchEqualizer.isChecked());
        mSbEqualizerGain.setEnabled(mSwitchEqualizer.isChecked());

        //混响
        mSbReverbDry.setEnabled(mSwitchReverb.isChecked());
        mSbReverbWet.setEnabled(mSwitchReverb.isChecked());
        mSbReverbRoomsize.setEnabled(mSwitchReverb.isChecked());
        mSbReverbDamp.setEnabled(mSwitchReverb.isChecked());
        mSbReverbWidth.setEnabled(mSwitchReverb.isChecked());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any other host leaves activity null, and applyParams then does nothing.
        if (context instanceof EditVoiceActivity)
            activity = (EditVoiceActivity) context;
    }

    /**
     * Each toggle flips its title's selected state, which serves as the expanded flag; the divider
     * line shows only while collapsed, and alpha follows visibility. updateViewStates and
     * refreshSeekBars follow because the reset icon and the bar positions depend on this layout.
     */
    @OnClick(R.id.layout_title_basic)
    public void toggleLayoutBasic() {
        if (mLayoutTitleBasic.isSelected()) {
            mLayoutTitleBasic.setSelected(false);
            mLineBasic.setVisibility(View.VISIBLE);
            mLayoutContentBasic.setVisibility(View.GONE);
            mLayoutContentBasic.setAlpha(0F);
        } else {
            mLayoutTitleBasic.setSelected(true);
            mLineBasic.setVisibility(View.GONE);
            mLayoutContentBasic.setVisibility(View.VISIBLE);
            mLayoutContentBasic.setAlpha(1F);
        }
        updateViewStates();
        refreshSeekBars();
    }

    /**
     * Same steps as toggleLayoutBasic, applied to the equalizer section.
     */
    @OnClick(R.id.layout_title_equalizer)
    public void toggleLayoutEqualizer() {
        if (mLayoutTitleEqualizer.isSelected()) {
            mLayoutTitleEqualizer.setSelected(false);
            mLineEqualizer.setVisibility(View.VISIBLE);
            mLayoutContentEqualizer.setVisibility(View.GONE);
            mLayoutContentEqualizer.setAlpha(0F);
        } else {
            mLayoutTitleEqualizer.setSelected(true);
            mLineEqualizer.setVisibility(View.GONE);
            mLayoutContentEqualizer.setVisibility(View.VISIBLE);
            mLayoutContentEqualizer.setAlpha(1F);
        }
        updateViewStates();
        refreshSeekBars();
    }

    /**
     * Same steps as toggleLayoutBasic, applied to the reverb section.
     */
    @OnClick(R.id.layout_title_reverb)
    public void toggleLayoutReverb() {
        if (mLayoutTitleReverb.isSelected()) {
            mLayoutTitleReverb.setSelected(false);
            mLineReverb.setVisibility(View.VISIBLE);
            mLayoutContentReverb.setVisibility(View.GONE);
            mLayoutContentReverb.setAlpha(0F);
        } else {
            mLayoutTitleReverb.setSelected(true);
            mLineReverb.setVisibility(View.GONE);
            mLayoutContentReverb.setVisibility(View.VISIBLE);
            mLayoutContentReverb.setAlpha(1F);
        }
        updateViewStates();
        refreshSeekBars();
    }

    @OnClick(R.id.iv_reset_basic)
    public void resetBasicParams(View view) {
        mSbBasicTempoPitch.setProgress(0F);
        mSbBasicTempoRate.setProgress(0F);
        mSbBasicPanning.setProgress(0F);
        mSbBasicRotate.setProgress(0F);

        if (view != null) {
            applyParams();
        }
    }

    @OnClick(R.id.iv_reset_equalizer)
    public void resetEqualizerParams(View view) {
        // Recenters on index size / 2 = 10, which is 660 Hz, then sets bandwidth 12 and gain 0.
        layoutManager.smoothScrollToPosition(mRvEqualizerHertz, null, hertzAdapter.getData().size() / 2);
        mSbEqualizerBandwidth.setProgress(12F);
        mSbEqualizerGain.setProgress(0F);

        if (view != null) {
            applyParams();
        }
    }

    @OnClick(R.id.iv_reset_reverb)
    public void resetReverbParams(View view) {
        mSbReverbDry.setProgress(0F);
        mSbReverbWet.setProgress(1F);
        mSbReverbRoomsize.setProgress(0.5F);
        mSbReverbDamp.setProgress(0.5F);
        mSbReverbWidth.setProgress(1F);

        if (view != null) {
            applyParams();
        }
    }
}
