/*
 * Routes a debounced play-button click to whichever of two screens built it: the constructor used
 * decides which target field is set, and doClick checks that field to pick which toggle to call.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.activity.TrimAudioActivity;
import com.zentenex.voicechanger.ui.activity.TrimAudioActivity_ViewBinding;
import com.zentenex.voicechanger.ui.view.CountDownView;
import com.zentenex.voicechanger.ui.view.CountDownView_ViewBinding;

/**
 * Click on a play button: the trim screen's toggles its player, a count-down view's its clip.
 */
public class PlayClickListener extends DebouncingOnClickListener {
    /**
     * Set only by the trim-screen constructor; when it is non-null, doClick toggles this screen
     * and ignores the count-down field.
     */
    public TrimAudioActivity trimTarget;
    public CountDownView countDownTarget;

    public PlayClickListener(TrimAudioActivity_ViewBinding binding, TrimAudioActivity target) {
        this.trimTarget = target;
    }

    public PlayClickListener(CountDownView_ViewBinding binding, CountDownView target) {
        this.countDownTarget = target;
    }

    @Override
    public void doClick(View v) {
        if (trimTarget != null) {
            trimTarget.togglePlayAudio();
        } else {
            countDownTarget.togglePlay();
        }
    }
}
