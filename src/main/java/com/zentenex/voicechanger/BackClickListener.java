/*
 * Handles clicks on the back icon of the record and trim screens. Each constructor keeps only the
 * screen and ignores the binding. A click calls that screen's onBackPressed(). The debouncing base
 * class filters rapid repeated clicks before doClick runs.
 */
package com.zentenex.voicechanger;

import android.app.Activity;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.activity.RecordActivity;
import com.zentenex.voicechanger.ui.activity.RecordActivity_ViewBinding;
import com.zentenex.voicechanger.ui.activity.TrimAudioActivity;
import com.zentenex.voicechanger.ui.activity.TrimAudioActivity_ViewBinding;

/**
 * Click on the back icon of the record or trim screen: runs that screen's onBackPressed().
 */
public class BackClickListener extends DebouncingOnClickListener {
    /**
     * Typed as Activity so one listener class serves both screens.
     */
    public final Activity target;

    public BackClickListener(RecordActivity_ViewBinding binding, RecordActivity target) {
        this.target = target;
    }

    public BackClickListener(TrimAudioActivity_ViewBinding binding, TrimAudioActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onBackPressed();
    }
}
