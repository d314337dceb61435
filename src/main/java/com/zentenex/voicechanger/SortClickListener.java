package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.activity.LocalAudioActivity;
import com.zentenex.voicechanger.ui.activity.LocalAudioActivity_ViewBinding;

/**
 * Click on the local audio screen's sort icon: shows the sort popup under it.
 */
public class SortClickListener extends DebouncingOnClickListener {
    public final LocalAudioActivity target;

    public SortClickListener(LocalAudioActivity_ViewBinding binding, LocalAudioActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.sortAudios(v);
    }
}
