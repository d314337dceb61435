package com.zentenex.voicechanger;

import android.content.DialogInterface;
import android.webkit.WebView;

/**
 * Loads the privacy policy page into the policy dialog's WebView once the dialog shows.
 */
public class DialogShowListener implements DialogInterface.OnShowListener {
    public final WebView webView;

    public DialogShowListener(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        webView.loadUrl(webView.getContext().getString(R.string.privacy_policy_url));
    }
}
