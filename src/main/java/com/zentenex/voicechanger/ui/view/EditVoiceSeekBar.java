/*
 * A ParamSeekBar whose second track colour follows its enabled state. Both colours are read from
 * styled attributes at construction, and each falls back to the accent colour. setEnabled picks
 * one of the two colours on every call.
 */
package com.zentenex.voicechanger.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.zentenex.voicechanger.ParamSeekBar;
import com.zentenex.voicechanger.R;

public class EditVoiceSeekBar extends ParamSeekBar {
    public int enabledTrackColor;
    public int disabledTrackColor;

    public EditVoiceSeekBar(Context context) {
        this(context, null, 0);
    }

    public EditVoiceSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditVoiceSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr is passed on so a theme style can supply the colours; the TypedArray is
        // recycled once both colours have been read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EditVoiceSeekBar, defStyleAttr, 0);
        enabledTrackColor = array.getColor(R.styleable.EditVoiceSeekBar_enabledTrackColor, ContextCompat.getColor(context, R.color.colorAccent));
        disabledTrackColor = array.getColor(R.styleable.EditVoiceSeekBar_disabledTrackColor, ContextCompat.getColor(context, R.color.colorAccent));
        array.recycle();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Reads isEnabled() after the super call, so the colour matches the state that was
        // actually set.
        setSecondTrackColor(isEnabled() ? enabledTrackColor : disabledTrackColor);
    }
}
