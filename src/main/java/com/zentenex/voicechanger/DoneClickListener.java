package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.activity.TrimAudioActivity;
import com.zentenex.voicechanger.ui.activity.TrimAudioActivity_ViewBinding;

/**
 * Click on the trim screen's done button: keeps the edit and returns to the editor.
 */
public class DoneClickListener extends DebouncingOnClickListener {
    public TrimAudioActivity target;

    public DoneClickListener(TrimAudioActivity_ViewBinding binding, TrimAudioActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.done();
    }
}
