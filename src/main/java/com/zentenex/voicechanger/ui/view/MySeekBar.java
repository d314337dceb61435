/*
 * A seek bar that keeps its own listener proxy installed and stores any listener a caller sets in
 * a separate field. The constructor hands a SeekBarListenerProxy to the base class, and the
 * overridden setter only records the user listener. The static accessors let other classes read
 * that listener and set the tracking flag.
 */
package com.zentenex.voicechanger.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.zentenex.voicechanger.SeekBarListenerProxy;

public class MySeekBar extends AppCompatSeekBar {
    public OnSeekBarChangeListener userChangeListener;
    public boolean tracking;

    public MySeekBar(Context context) {
        this(context, null, 0);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Calls super directly because the override below would only store the proxy instead of
        // installing it.
        super.setOnSeekBarChangeListener(new SeekBarListenerProxy(this));
    }

    public static SeekBar.OnSeekBarChangeListener getUserChangeListener(MySeekBar bar) {
        return bar.userChangeListener;
    }

    /**
     * Returns the value it was given.
     */
    public static boolean setTracking(MySeekBar bar, boolean tracking) {
        bar.tracking = tracking;
        return tracking;
    }

    /**
     * True while the user drags the thumb (the proxy sets it for that time).
     */
    public boolean isTracking() {
        return tracking;
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        this.userChangeListener = l;
    }
}
