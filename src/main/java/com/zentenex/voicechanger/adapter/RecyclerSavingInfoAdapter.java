/*
 * Lists saved recordings and plays one of them at a time through a single MediaPlayer that is
 * created on first use. bindItem toggles which row is expanded as the selection: selecting a row
 * plays its file and clearing the selection stops playback, and a full refresh follows. Shared
 * playback state lives in player, playingFilePath and progressUpdater. Each play, pause, seek,
 * stop and release ends with notifyPlayerChanged, whose payload 100 makes rows rebind only their
 * player widgets through bindPlayer. The progress runnable is posted on handler while playback
 * runs and removed on pause, stop, release or failure.
 */
package com.zentenex.voicechanger.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zentenex.voicechanger.AppUtils;
import com.zentenex.voicechanger.MyApp;
import com.zentenex.voicechanger.PlayProgressRunnable;
import com.zentenex.voicechanger.PlayerSeekBarListener;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.TimeFormatter;
import com.zentenex.voicechanger.db.SavingInfo;
import com.zentenex.voicechanger.ui.dialog.SavingInfoOptionsDialog;
import com.zentenex.voicechanger.ui.view.MySeekBar;
import com.zentenex.voicechanger.ui.view.ToggleImageView;

import java.util.List;

public class RecyclerSavingInfoAdapter extends BaseMultiSelectedAdapter<SavingInfo> {
    public MediaPlayer player;
    public Handler handler = new Handler();
    /**
     * Posted while audio plays and removed whenever playback halts, so at most one update loop
     * runs at a time.
     */
    public Runnable progressUpdater = new PlayProgressRunnable(this);
    /**
     * Path of the file loaded into player, whether it is playing or paused. It is null after stop
     * or release, and then no row counts as loaded.
     */
    public String playingFilePath;

    public String dateFormatPattern;
    /**
     * The one expanded row, or null when none is expanded; rows compare to it with equals.
     */
    public SavingInfo selectedItem;

    public RecyclerSavingInfoAdapter() {
        super(R.layout.recycler_item_saving_info);
        StringBuilder dateFormatBuilder = new StringBuilder();
        // Builds a numeric date pattern in the locale's field order. For order d, M, y the loop
        // makes "dd/MM/yyyy/", and the trailing slash is dropped before the time is added, giving
        // "dd/MM/yyyy   HH:mm:ss". Characters other than y, M and d are skipped.
        char[] dateFormatOrder = DateFormat.getDateFormatOrder(MyApp.instance);
        for (char c : dateFormatOrder) {
            String s;
            if (c == 'y') {
                s = "yyyy";
            } else if (c == 'M') {
                s = "MM";
            } else if (c == 'd') {
                s = "dd";
            } else {
                continue;
            }
            dateFormatBuilder.append(s).append("/");
        }
        dateFormatBuilder.deleteCharAt(dateFormatBuilder.length() - 1);
        dateFormatBuilder.append("   HH:mm:ss");
        dateFormatPattern = dateFormatBuilder.toString();
    }

    @Override
    public View getClickableView(@NonNull BaseViewHolder helper) {
        return helper.getView(R.id.view_bg_detail);
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder helper, SavingInfo item) {
        // Tapping the selected row again clears the selection, and tapping any other row moves the
        // selection there.
        selectedItem = !item.equals(selectedItem) ? item : null;
        if (item.equals(selectedItem)) {
            play(item.getFilePath());
        } else {
            stop();
        }
        // Refreshes every row without a payload so convert rebinds whole rows. The old and new
        // selected rows both change layout, not only their player widgets.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SavingInfo item) {
        getClickableView(helper).setOnClickListener(v -> onItemClick(item, helper, v));

        // Selection drives the look of the row: the coloured thumbnail background, bold name, and
        // which of the date, split line and player group are shown.
        boolean selected = item.equals(selectedItem);
        AppUtils.getRequestManager(mContext).asDrawable().load(selected ? item.getThumbBgColor() : new ColorDrawable(Color.TRANSPARENT)).circleCrop().into((ImageView) helper.getView(R.id.iv_thumb_bg_color));

        ImageView ivThumb = helper.getView(R.id.iv_thumb);
        ivThumb.setBackgroundResource(selected? android.R.color.transparent : R.drawable.ic_saving_voice_bg);
        AppUtils.getRequestManager(mContext).asDrawable().load(item.getThumbRes()).circleCrop().into(ivThumb);

        helper.setText(R.id.tv_file_name, item.getFileName());
        helper.setTypeface(R.id.tv_file_name, selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        helper.setText(R.id.tv_date, TimeFormatter.formatDate(item.getSavedDate().longValue(), dateFormatPattern));
        helper.setGone(R.id.tv_date, selected);
        // The more button is hidden in multi-select mode, and the check mark is shown only in that
        // mode.
        helper.setVisible(R.id.iv_more, !isMultiSelectMode());
        helper.getView(R.id.iv_more).setOnClickListener(v -> {
            SavingInfoOptionsDialog dialog = new SavingInfoOptionsDialog();
            dialog.setSavingInfo(item);
            dialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), null);
            AppUtils.recordEvent(mContext, "my_saving", "more");
        });
        helper.setVisible(R.id.iv_selected, isMultiSelectMode());
        helper.setChecked(R.id.iv_selected, isSelected(item));
        helper.setGone(R.id.view_split_line, !selected);
        helper.setGone(R.id.group_player, selected);
        bindPlayer(helper, item);
        helper.addOnLongClickListener(R.id.view_bg_detail);
    }

    @Override
    public void convertPayloads(@NonNull BaseViewHolder helper, SavingInfo item, @NonNull List<Object> payloads) {
        for (Object payload : payloads) {
            // Payload 100 comes only from notifyPlayerChanged. The cast assumes every payload sent
            // to this adapter is an Integer.
            if ((int) payload == 100) {
                bindPlayer(helper, item);
            }
        }
    }

    /**
     * 重置播放状态
     */
    public void resetPlayback() {
        // Stops playback, clears the expanded row, switches to multi-select mode, then refreshes
        // all rows and the selection listeners.
        stop();
        multiSelectMode = true;
        selectedItem = null;
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    public static void refreshPlayerViews(RecyclerSavingInfoAdapter adapter) {
        adapter.notifyPlayerChanged();
    }

    public static Handler getHandler(RecyclerSavingInfoAdapter adapter) {
        return adapter.handler;
    }

    /**
     * Keeps the selection and the loaded path pointing at the replacement, so a renamed or edited
     * item stays expanded and playing. The item is found by equals, and nothing is replaced if
     * oldItem is absent.
     */
    public void replaceItem(SavingInfo oldItem, SavingInfo newItem) {
        if (oldItem.equals(selectedItem)) {
            selectedItem = newItem;
        }
        if (TextUtils.equals(oldItem.getFilePath(), playingFilePath)) {
            playingFilePath = newItem.getFilePath();
        }
        int targetNotifyIndex = mData.indexOf(oldItem);
        if (targetNotifyIndex != -1) {
            mData.set(targetNotifyIndex, newItem);
            refreshNotifyItemChanged(targetNotifyIndex);
        }
    }

    public void removeItems(List<SavingInfo> targetItems) {
        // The index is looked up again for each item because each removal shifts later positions.
        // Playback stops before the loaded file's row is removed.
        for (SavingInfo targetItem : targetItems) {
            int targetRemoveIndex = mData.indexOf(targetItem);
            if (targetRemoveIndex != -1) {
                if (TextUtils.equals(targetItem.getFilePath(), playingFilePath)) {
                    stop();
                }
                remove(targetRemoveIndex);
            }
        }
    }

    /**
     * 播放录音
     */
    public void play(String filePath) {
        try {
            if (player == null) {
                player = new MediaPlayer();
            }
            // A new path resets the player and loads the file synchronously with prepare. The same
            // path only resumes with start, keeping the paused position.
            if (!TextUtils.equals(filePath, playingFilePath)) {
                player.stop();
                player.reset();
                player.setDataSource(filePath);
                player.prepare();
                player.start();
                playingFilePath = filePath;
            } else {
                player.start();
            }
            // Removing before posting prevents a second progress loop when play is called while
            // one is already running.
            handler.removeCallbacks(progressUpdater);
            handler.post(progressUpdater);
        } catch (Exception e) {
            e.printStackTrace();
            handler.removeCallbacks(progressUpdater);
        } finally {
            notifyPlayerChanged();
        }
    }

    /**
     * 绑定播放按钮、进度条和时长
     */
    public final void bindPlayer(@NonNull BaseViewHolder helper, SavingInfo item) {
        // True for the row whose file is loaded, even if paused; the play toggle is checked only
        // if the player is also actually playing.
        boolean isPlaying = TextUtils.equals(item.getFilePath(), playingFilePath);

        ToggleImageView ivPlay = helper.getView(R.id.iv_play);
        ivPlay.setChecked(isPlaying && isPlaying());
        ivPlay.setOnClickListener(v -> {
            // The toggle's checked state when the listener runs decides the action: checked plays
            // this row's file and unchecked pauses.
            if (ivPlay.isChecked()) {
                play(item.getFilePath());
            } else {
                pause();
            }
        });

        MySeekBar seekBar = helper.getView(R.id.sb_player);
        // Negative durations are clamped to a max of 0.
        seekBar.setMax(Math.max(item.getAudioDuration().intValue(), 0));
        // The progress is left alone while the user drags, so a payload refresh does not jump the
        // thumb away from the finger. Rows that are not loaded show 0.
        if (!seekBar.isTracking()) {
            seekBar.setProgress(isPlaying ? getCurrentPosition() : 0);
        }
        seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this, item, helper, isPlaying));
        // While dragging, the elapsed text follows the thumb instead of the player position.
        helper.setText(R.id.tv_duration, TimeFormatter.formatDuration(!seekBar.isTracking() ? getCurrentPosition() : seekBar.getProgress()) + "/" + TimeFormatter.formatDuration(item.getAudioDuration().longValue()));
    }

    public int getCurrentPosition() {
        // MediaPlayer throws in invalid states, for example after stop, so both queries fall back
        // to 0 or false instead of failing a bind.
        try {
            return player != null? player.getCurrentPosition() : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void pause() {
        try {
            if (player != null) {
                player.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            handler.removeCallbacks(progressUpdater);
            notifyPlayerChanged();
        }
    }

    /**
     * Does nothing to playback when no player exists, but the rows are still refreshed.
     */
    public void seekAndPlay(int position) {
        try {
            handler.removeCallbacks(progressUpdater);
            if (player != null) {
                player.seekTo(position);
                player.start();
                handler.post(progressUpdater);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            notifyPlayerChanged();
        }
    }

    /**
     * Frees the player and sets it to null, so the next play creates a new instance.
     */
    public void release() {
        try {
            playingFilePath = null;
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            handler.removeCallbacks(progressUpdater);
            notifyPlayerChanged();
        }
    }

    /**
     * Keeps the player instance, and the next play resets and reloads it. Both stop and release
     * clear playingFilePath first, so no row stays marked as loaded even if stopping throws.
     */
    public final void stop() {
        try {
            playingFilePath = null;
            if (player != null) {
                player.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            handler.removeCallbacks(progressUpdater);
            notifyPlayerChanged();
        }
    }

    public final void notifyPlayerChanged() {
        // Payload 100 is matched in convertPayloads and rebinds only the player widgets.
        notifyItemRangeChanged(0, getItemCount(), 100);
    }
}
