package com.zentenex.voicechanger;

import android.content.DialogInterface;
import android.webkit.WebView;

/**
 * Releases the policy dialog's WebView when the dialog is dismissed.
 */
public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final WebView webView;

    public DialogDismissListener(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        webView.stopLoading();
        webView.destroy();
    }
}
