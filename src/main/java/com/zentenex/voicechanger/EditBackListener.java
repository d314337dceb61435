/*
 * Turns a debounced tap on the editor's back button into a call of the activity's onBackPressed.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.activity.EditVoiceActivity;
import com.zentenex.voicechanger.ui.activity.EditVoiceActivity_ViewBinding;

/**
 * Click on the editor's back button: asks before leaving.
 */
public class EditBackListener extends DebouncingOnClickListener {
    public EditVoiceActivity target;

    /**
     * Keeps only the activity, so each tap goes to the screen this listener was built for.
     */
    public EditBackListener(EditVoiceActivity_ViewBinding binding, EditVoiceActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onBackPressed();
    }
}
