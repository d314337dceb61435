/*
 * Starts VoiceMessageService first, then checks the service's first-use flag; the guide dialog is
 * shown only while that flag is set, and the flag is cleared right after, so later calls to
 * start() skip the guide.
 */
package com.zentenex.voicechanger;

import android.content.Context;
import android.content.Intent;

import com.zentenex.voicechanger.service.VoiceMessageService;
import com.zentenex.voicechanger.ui.dialog.VoiceMessageGuideDialog;

/**
 * Starts the voice-message overlay service, with its guide on the first use.
 */
public class ServiceComponent {
    public final Context context;

    public ServiceComponent(Context context) {
        this.context = context;
    }

    public void start() {
        context.startService(new Intent(context, VoiceMessageService.class));
        if (VoiceMessageService.isFirstUseVoiceMessage()) {
            VoiceMessageGuideDialog.showGuide(context);
            VoiceMessageService.clearFirstUseVoiceMessage();
        }
    }
}
