/*
 * An image view with a checked state that drawables can style through state_checked. setChecked
 * stores the state, notifies the listener and refreshes the drawable state, but only when the
 * value changes; toggle and performClick both go through it. performClick flips the state before
 * ordinary click listeners run, so they see the new value.
 */
package com.zentenex.voicechanger.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.widget.Checkable;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class ToggleImageView extends AppCompatImageView implements Checkable {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(ToggleImageView view, boolean checked);
    }

    /**
     * Single-entry set that is merged into the drawable state while checked.
     */
    public static final int[] checkedStateSet = {
            android.R.attr.state_checked
    };

    public boolean checked;
    public OnCheckedChangeListener checkedChangeListener;

    public ToggleImageView(Context context) {
        this(context, null, 0);
    }

    public ToggleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // Calls with the same value return early, so the listener never gets a repeat
        // notification.
        if (this.checked != checked) {
            this.checked = checked;

            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(this, this.checked);
            }

            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that merging state_checked has room in the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, checkedStateSet);
        }
        return drawableState;
    }

    @Override
    public boolean performClick() {
        // Toggled first so that click listeners read the new state.
        toggle();
        final boolean handled = super.performClick();
        if (!handled) {
            // View only makes a sound effect if the onClickListener was
            // called, so we'll need to make one here instead.
            playSoundEffect(SoundEffectConstants.CLICK);
        }
        return handled;
    }
}
