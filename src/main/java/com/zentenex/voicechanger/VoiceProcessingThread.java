package com.zentenex.voicechanger;

import com.zentenex.voicechanger.service.VoiceMessageService;

/**
 * Opens the overlay's current recording in a new AudioPlayer off the main thread, then reports it
 * to the service on the main thread as prepared, or as an error when the file cannot be read.
 */
public class VoiceProcessingThread extends Thread {
    public VoiceMessageService service;

    public VoiceProcessingThread(VoiceMessageService service) {
        this.service = service;
    }

    @Override
    public void run() {
        String path = VoiceMessageService.getAdapter(service).getCurrentFilePath();
        AudioPlayer player;
        // Same lock as the service's releasePlayer, so a release cannot fall between the two steps.
        synchronized (service) {
            VoiceMessageService.stopPlayer(service);
            player = VoiceMessageService.setPlayer(service, new AudioPlayer(path, service));
        }
        VoiceMessageService.getHandler(service).post(() -> {
            if (player.channel == 0) {
                service.onPlayerError(player, player.error);
            } else {
                service.onPlayerPrepared(player);
            }
        });
    }
}
