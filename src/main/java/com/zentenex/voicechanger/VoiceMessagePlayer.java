package com.zentenex.voicechanger;

import com.zentenex.voicechanger.service.VoiceMessageService;
import com.zentenex.voicechanger.ui.view.CountDownView;

/**
 * Play side of the overlay rows' play/pause toggle: resumes the service's player, or loads the
 * current recording when no player is held yet.
 */
public class VoiceMessagePlayer implements CountDownView.PlayPauseListener {
    public VoiceMessageService service;

    public VoiceMessagePlayer(VoiceMessageService service) {
        this.service = service;
    }

    public void play() {
        AudioPlayer player = VoiceMessageService.getPlayer(service);
        if (player != null) {
            player.play();
            AudioRouter.Holder.INSTANCE.setPlaying(true);
        } else {
            VoiceMessageService.launchWorker(service);
        }
    }
}
