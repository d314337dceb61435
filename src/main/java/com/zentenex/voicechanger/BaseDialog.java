package com.zentenex.voicechanger;

import butterknife.ButterKnife;

/**
 * Base of the app's layout dialogs: binds the layout's views and clicks through the dialog's
 * _ViewBinding, and has the button hooks its bindings call.
 */
public class BaseDialog extends CommonDialog {

    public BaseDialog(DialogBuilder builder) {
        super(builder);
        ButterKnife.bind(this, getWindow().getDecorView());
    }

    public void onPositive() {
    }

    /** Cancel buttons close the dialog. */
    public void onNegative() {
        dismiss();
    }

    public void onNeutral() {
    }
}
