package com.zentenex.voicechanger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.zentenex.voicechanger.ui.view.RecordRippleView;

/**
 * Loops the record ripple: when a run ends on its own, the view is made opaque again and the
 * run starts over. A cancelled run also reports its end, so cancels are tracked and not looped.
 */
public class RippleAnimatorListener extends AnimatorListenerAdapter {
    public final RecordRippleView view;
    public boolean canceled;

    public RippleAnimatorListener(RecordRippleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        canceled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        canceled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!canceled) {
            view.setAlpha(1);
            RecordRippleView.getAnimatorSet(view).start();
        }
    }
}
