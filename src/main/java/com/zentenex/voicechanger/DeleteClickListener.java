package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.activity.SavingActivity;
import com.zentenex.voicechanger.ui.activity.SavingActivity_ViewBinding;
import com.zentenex.voicechanger.ui.activity.TrimAudioActivity;
import com.zentenex.voicechanger.ui.activity.TrimAudioActivity_ViewBinding;

/**
 * Click on a delete button: the saved list's multi-delete, or the trim page's delete-selection.
 * Each binding uses its own constructor, so only one target is set.
 */
public class DeleteClickListener extends DebouncingOnClickListener {
    public SavingActivity savingTarget;
    public TrimAudioActivity trimTarget;

    public DeleteClickListener(SavingActivity_ViewBinding binding, SavingActivity target) {
        this.savingTarget = target;
    }

    public DeleteClickListener(TrimAudioActivity_ViewBinding binding, TrimAudioActivity target) {
        this.trimTarget = target;
    }

    @Override
    public void doClick(View v) {
        if (savingTarget != null) {
            savingTarget.deleteMultiFiles();
        } else {
            trimTarget.deleteSelectedPart();
        }
    }
}
