/*
 * When the button of the unreadable-file prompt is pressed, onProceed hands the editor to
 * EditVoiceActivity's static exit helper, which leaves the screen.
 */
package com.zentenex.voicechanger;

import com.zentenex.voicechanger.ui.activity.EditVoiceActivity;

/**
 * The editor's unreadable-file prompt: its button leaves the editor.
 */
public class ParseErrorBackListener implements DialogCallback {

    public final EditVoiceActivity activity;

    public ParseErrorBackListener(EditVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProceed() {
        EditVoiceActivity.exitAfterParseError(activity);
    }
}
