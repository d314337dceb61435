package com.zentenex.voicechanger;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar over a float range (the min and max attributes of its layout), for one voice
 * parameter. A value set by code is kept exactly; a user's drag moves in 1/STEPS of the range.
 */
public class ParamSeekBar extends AppCompatSeekBar {

    /** Told of every value change, and whether the user made it. */
    public interface OnProgressChangedListener {
        void onProgressChanged(ParamSeekBar seekBar, float progress, boolean fromUser);
    }

    public static final int STEPS = 1000;

    public float min;
    public float max;
    public float progressFloat;
    public OnProgressChangedListener listener;

    public ParamSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ParamSeekBar, defStyleAttr, 0);
        min = array.getFloat(R.styleable.ParamSeekBar_paramMin, 0F);
        max = array.getFloat(R.styleable.ParamSeekBar_paramMax, 1F);
        array.recycle();
        setMax(STEPS);
        progressFloat = min;
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    progressFloat = min + (max - min) * progress / STEPS;
                }
                if (listener != null) {
                    listener.onProgressChanged(ParamSeekBar.this, progressFloat, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /** Sets the value, kept within the range, without counting it as the user's. */
    public void setProgress(float progress) {
        progressFloat = Math.max(min, Math.min(max, progress));
        setProgress(Math.round((progressFloat - min) / (max - min) * STEPS));
    }

    public float getProgressFloat() {
        return progressFloat;
    }

    /** Colours the part of the track before the thumb. */
    public void setSecondTrackColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    /** Redraws the bar after its container has moved it on screen. */
    public void refreshOffset() {
        invalidate();
    }
}
