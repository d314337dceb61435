package com.zentenex.voicechanger.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Recording dot that blinks, showing and hiding itself every half second while twinkling.
 */
public class TwinkleView extends View {
    public final Runnable twinkleRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
            postDelayed(this, 500L);
        }
    };

    public TwinkleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void startTwinkle() {
        removeCallbacks(twinkleRunnable);
        setVisibility(VISIBLE);
        postDelayed(twinkleRunnable, 500L);
    }

    /**
     * Stops blinking and leaves the dot shown.
     */
    public void stopTwinkle() {
        removeCallbacks(twinkleRunnable);
        setVisibility(VISIBLE);
    }
}
