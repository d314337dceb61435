/*
 * A ripple behind the record control: a background shape that grows in, then expands further while
 * fading. The constructor builds an AnimatorSet of two scale animators that play one after the
 * other, with a RippleAnimatorListener attached. startAnimation starts the set, or resumes it if
 * it is paused, and cancelAnimation stops it.
 */
package com.zentenex.voicechanger.ui.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.RippleAnimatorListener;

public class RecordRippleView extends View {
    public AnimatorSet animatorSet;

    public RecordRippleView(Context context) {
        this(context, null, 0);
    }

    public RecordRippleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordRippleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.bg_record_ripple);
        // The first phase grows from 0.575 to full size in 500 ms.
        final ValueAnimator startAnimator = ValueAnimator.ofFloat(0.575f, 1.0f);
        startAnimator.setDuration(500);
        startAnimator.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();
            setScaleX(scale);
            setScaleY(scale);
        });
        // The second phase begins 150 ms after the first ends and takes 1000 ms, decelerating from
        // scale 1.0 to 1.2.
        final ValueAnimator endAnimator = ValueAnimator.ofFloat(1.0f, 1.2f);
        endAnimator.setDuration(1000);
        endAnimator.setInterpolator(new DecelerateInterpolator());
        endAnimator.setStartDelay(150);
        endAnimator.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();
            setScaleX(scale);
            setScaleY(scale);
            // Alpha falls from 1 to 0 using the same interpolated fraction that drives the scale,
            // so at scale 1.1 the ripple is half transparent.
            setAlpha(1 - animation.getAnimatedFraction());
        });
        animatorSet = new AnimatorSet();
        animatorSet.play(startAnimator).before(endAnimator);
        animatorSet.addListener(new RippleAnimatorListener(this));
    }

    public static AnimatorSet getAnimatorSet(RecordRippleView view) {
        return view.animatorSet;
    }

    public void startAnimation() {
        // A set that is running and not paused is left alone, so repeated calls don't restart the
        // ripple.
        if (!animatorSet.isStarted()) {
            animatorSet.start();
        } else if (animatorSet.isPaused()) {
            animatorSet.resume();
        }
    }

    public void cancelAnimation() {
        animatorSet.cancel();
    }
}
