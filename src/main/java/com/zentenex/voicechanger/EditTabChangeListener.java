package com.zentenex.voicechanger;

import androidx.viewpager.widget.ViewPager;

import com.zentenex.voicechanger.ui.activity.EditVoiceActivity;

/**
 * Logs which of the editor's tabs, effects or custom, the user turns to.
 */
public class EditTabChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final EditVoiceActivity activity;

    public EditTabChangeListener(EditVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        AppUtils.recordEvent(activity, "voice_edit_main", position == 0 ? "effects_tab" : "custom_tab");
    }
}
