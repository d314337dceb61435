package com.zentenex.voicechanger;

import com.zentenex.voicechanger.adapter.RecyclerSavingInfoAdapter;

/**
 * Refreshes the saved list's player views and runs again every 100 ms while playing.
 */
public class PlayProgressRunnable implements Runnable {
    public RecyclerSavingInfoAdapter adapter;

    public PlayProgressRunnable(RecyclerSavingInfoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        RecyclerSavingInfoAdapter.refreshPlayerViews(adapter);
        if (adapter.isPlaying()) {
            RecyclerSavingInfoAdapter.getHandler(adapter).postDelayed(this, 100);
        }
    }
}
