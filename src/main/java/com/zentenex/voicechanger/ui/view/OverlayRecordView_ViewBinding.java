/*
 * Binds OverlayRecordView's chronometer and blinking point from an inflated source view, and
 * clears them again in unbind. Each lookup throws if its view is missing or is of another type.
 */
package com.zentenex.voicechanger.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentenex.voicechanger.R;

public class OverlayRecordView_ViewBinding implements Unbinder {
    public OverlayRecordView target;

    @UiThread
    public OverlayRecordView_ViewBinding(OverlayRecordView target, View source) {
        this.target = target;

        target.mCmRecordTime = Utils.findRequiredViewAsType(source, R.id.cm_record_time, "field 'mCmRecordTime'", PausedChronometer.class);
        target.mViewRecordPoint = Utils.findRequiredViewAsType(source, R.id.view_record_point, "field 'mViewRecordPoint'", TwinkleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OverlayRecordView target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCmRecordTime = null;
        target.mViewRecordPoint = null;
    }
}
