/*
 * Sends a debounced tap on the parse-error dialog's button to the dialog's onPositive, so a fast
 * second tap cannot run the exit twice.
 */
package com.zentenex.voicechanger;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zentenex.voicechanger.ui.dialog.PromptParseErrorDialog;
import com.zentenex.voicechanger.ui.dialog.PromptParseErrorDialog_ViewBinding;

/**
 * Click on the parse error dialog's button: leaves the editor.
 */
public class ParseErrorSureListener extends DebouncingOnClickListener {
    public PromptParseErrorDialog target;

    public ParseErrorSureListener(PromptParseErrorDialog_ViewBinding binding, PromptParseErrorDialog target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onPositive();
    }
}
