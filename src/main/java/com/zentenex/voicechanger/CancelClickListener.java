package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.activity.RecordActivity;
import com.zentenex.voicechanger.ui.activity.RecordActivity_ViewBinding;

/**
 * Click on the record screen's cancel button: offers to discard the take.
 */
public class CancelClickListener extends DebouncingOnClickListener {
    public final RecordActivity target;

    public CancelClickListener(RecordActivity_ViewBinding binding, RecordActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.cancelRecord();
    }
}
