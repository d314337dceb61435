package com.zentenex.voicechanger;

import com.zentenex.voicechanger.adapter.RecyclerOverlayAdapter;

/**
 * Count-down listener of the overlay list: each tick refreshes the current row's number, and the
 * end shows the play state and starts playing the current recording.
 */
public class RecyclerOverlayCallback implements CountDownController.Listener {
    public RecyclerOverlayAdapter adapter;

    public RecyclerOverlayCallback(RecyclerOverlayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onTick(int tick) {
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 2);
    }

    @Override
    public void onFinish() {
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 3);
        ((VoiceMessagePlayer) RecyclerOverlayAdapter.getPlayPauseListener(adapter)).play();
    }
}
