package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.activity.RecordActivity;
import com.zentenex.voicechanger.ui.activity.RecordActivity_ViewBinding;

/**
 * Click on the record screen's done button: saves the take and opens the editor.
 */
public class SaveClickListener extends DebouncingOnClickListener {
    public final RecordActivity target;

    public SaveClickListener(RecordActivity_ViewBinding binding, RecordActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.saveRecord();
    }
}
