/*
 * Wires CountDownView's two child views from an inflated source view and attaches the play click
 * listener, then undoes all of it in unbind. The constructor fills the target's fields, while
 * unbind nulls them and removes the listener, and unbind may run only once.
 */
package com.zentenex.voicechanger.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentenex.voicechanger.PlayClickListener;
import com.zentenex.voicechanger.R;

public class CountDownView_ViewBinding implements Unbinder {
    public CountDownView target;

    /**
     * Kept so unbind can still remove the click listener after the target's field has been
     * cleared.
     */
    public View playView;

    @UiThread
    public CountDownView_ViewBinding(final CountDownView target, View source) {
        this.target = target;

        View view;
        target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
        // The lookup throws if iv_play is absent; the same view is then cast to ToggleImageView
        // for the field.
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'togglePlay'");
        target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ToggleImageView.class);
        playView = view;
        view.setOnClickListener(new PlayClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        CountDownView target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCountDown = null;
        target.mIvPlay = null;

        playView.setOnClickListener(null);
        playView = null;
    }
}
