package com.zentenex.voicechanger;

import android.widget.SeekBar;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zentenex.voicechanger.adapter.RecyclerSavingInfoAdapter;
import com.zentenex.voicechanger.db.SavingInfo;

/**
 * Seek bar of a saved-list row: the time text follows the thumb while dragging, and letting go
 * plays from there (starting the row's file first when another one is loaded).
 */
public class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public RecyclerSavingInfoAdapter adapter;
    public SavingInfo item;
    public BaseViewHolder helper;
    public boolean isCurrent;

    public PlayerSeekBarListener(RecyclerSavingInfoAdapter adapter, SavingInfo item, BaseViewHolder helper, boolean isCurrent) {
        this.adapter = adapter;
        this.item = item;
        this.helper = helper;
        this.isCurrent = isCurrent;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            helper.setText(R.id.tv_duration, TimeFormatter.formatDuration(progress) + "/"
                    + TimeFormatter.formatDuration(item.getAudioDuration()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        if (!isCurrent) {
            adapter.play(item.getFilePath());
        }
        adapter.seekAndPlay(progress);
    }
}
