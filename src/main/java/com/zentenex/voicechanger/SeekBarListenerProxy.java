package com.zentenex.voicechanger;

import android.widget.SeekBar;

import com.zentenex.voicechanger.ui.view.MySeekBar;

/**
 * The listener MySeekBar sets on itself: marks the bar as tracking while it is dragged and hands
 * every event on to the listener set through MySeekBar.setOnSeekBarChangeListener.
 */
public class SeekBarListenerProxy implements SeekBar.OnSeekBarChangeListener {
    public MySeekBar bar;

    public SeekBarListenerProxy(MySeekBar bar) {
        this.bar = bar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SeekBar.OnSeekBarChangeListener l = MySeekBar.getUserChangeListener(bar);
        if (l != null) {
            l.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        MySeekBar.setTracking(bar, true);
        SeekBar.OnSeekBarChangeListener l = MySeekBar.getUserChangeListener(bar);
        if (l != null) {
            l.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        MySeekBar.setTracking(bar, false);
        SeekBar.OnSeekBarChangeListener l = MySeekBar.getUserChangeListener(bar);
        if (l != null) {
            l.onStopTrackingTouch(seekBar);
        }
    }
}
