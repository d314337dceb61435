/*
 * Lists saved voice files in the floating overlay. The file whose path equals currentFilePath gets
 * highlighted text and a visible countdown/play view, and the other rows hide that view.
 * updatePlayingPath restarts or stops the CountDownController and sends Integer payloads, so
 * convertPayloads updates only the countdown view instead of rebinding the whole row. The context
 * is cast to VoiceMessageService, so the row views must be created with that service as their
 * context.
 */
package com.zentenex.voicechanger.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentenex.voicechanger.RecyclerOverlayCallback;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.CountDownController;
import com.zentenex.voicechanger.db.SavingInfo;
import com.zentenex.voicechanger.service.VoiceMessageService;
import com.zentenex.voicechanger.ui.view.CountDownView;

import java.util.List;

public class RecyclerOverlayAdapter extends BaseQuickAdapter<SavingInfo, BaseViewHolder> {

    /**
     * Built in the constructor around a RecyclerOverlayCallback that wraps this adapter;
     * updatePlayingPath later casts the helper's listener back to that type.
     */
    public CountDownController countDownHelper;
    public CountDownView.PlayPauseListener playPauseListener;
    /**
     * Compared with each SavingInfo's path to pick the highlighted row.
     */
    public String currentFilePath;

    public RecyclerOverlayAdapter(List<SavingInfo> data) {
        super(R.layout.recycler_item_overlay, data);
        countDownHelper = new CountDownController(new RecyclerOverlayCallback(this));
    }

    @Override public void convert(@NonNull BaseViewHolder holder, SavingInfo savingInfo) {
        boolean isCurrentFile = isCurrentFile(savingInfo);

        // Serial numbers count from 1 by layout position; for example, position 0 shows 1.
        holder.setText(R.id.tv_serial, String.valueOf(holder.getLayoutPosition() + 1));
        holder.setVisible(R.id.tv_serial, !isCurrentFile);

        holder.setText(R.id.tv_file_name, savingInfo.getFileName());
        holder.setTextColor(R.id.tv_file_name, Color.parseColor(isCurrentFile ? "#216CFD" : "#161E20"));

        CountDownView countDownView = holder.getView(R.id.view_count_down);
        if (isCurrentFile) {
            countDownView.setVisibility(View.VISIBLE);
            countDownView.setPlayPauseListener(playPauseListener);

            // While counting down show the tick, otherwise the play state
            if (countDownHelper.isCounting) {
                countDownView.setCountDownTick(countDownHelper.getTick());
            } else {
                // The play state is read from the service through the cast context.
                countDownView.showPlayState(((VoiceMessageService) mContext).isPlaying());
            }
        } else {
            // INVISIBLE keeps the view's space in the row. Dropping the listener stops a recycled
            // view from sending play or pause for a file that is not current.
            countDownView.setVisibility(View.INVISIBLE);
            countDownView.setPlayPauseListener(null);
        }
    }

    /**
     * Partial update driven by Integer codes: 1 and 2 show the tick, 3 shows the playing state,
     * and 4 hides the view.
     */
    @Override public void convertPayloads(@NonNull BaseViewHolder holder, SavingInfo savingInfo,
                                          @NonNull List<Object> payloads) {
        boolean isCurrentFile = isCurrentFile(savingInfo);

        CountDownView countDownView = holder.getView(R.id.view_count_down);

        for (Object payload : payloads) {

            int param;
            // Rows that are not current ignore their payload and are treated as code 4. For
            // example, payload 1 on row 3 while row 0 is current hides row 3's view. On the
            // current row the payload must be an Integer, or the cast throws.
            if (isCurrentFile) {
                param = (int) payload;
            } else {
                param = 4;
            }

            // Any other code leaves the view unchanged.
            switch (param) {
                case 1:
                case 2:
                    countDownView.setVisibility(View.VISIBLE);
                    countDownView.setPlayPauseListener(playPauseListener);
                    // Set tick count 设置时间
                    countDownView.setCountDownTick(countDownHelper.getTick());
                    break;
                case 4:
                    countDownView.setVisibility(View.INVISIBLE);
                    countDownView.setPlayPauseListener(null);
                    break;
                case 3:
                    countDownView.setVisibility(View.VISIBLE);
                    countDownView.setPlayPauseListener(playPauseListener);
                    // Shows the playing state directly rather than asking the service.
                    countDownView.showPlayState(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * If the playback of the path item changes, the state needs to be updated and the timer needs to be restarted
     */
    public void updatePlayingPath(String path) {

        // A new path rebinds every row, so the highlight and serial visibility move to the new
        // file. The same path skips this but still restarts the countdown below.
        if (!TextUtils.equals(path, currentFilePath)) {
            currentFilePath = path;
            notifyItemRangeChanged(0, getItemCount());
        }

        if (path != null) {
            // Restart the count down; the first tick is posted at once when it starts at zero
            CountDownController helper = countDownHelper;
            helper.isCounting = true;
            // Removing the pending runnable first keeps repeated calls from running two countdowns
            // at once.
            helper.handler.removeCallbacks(helper.tickRunnable);
            // For example, a delay of 3 makes the first tick fire after 1000 ms.
            helper.tick = CountDownController.getDelaySeconds();
            helper.handler.postDelayed(helper.tickRunnable, helper.tick == 0 ? 0L : 1000L);
            CountDownController.Listener listener = helper.listener;
            if (listener != null) {
                // The cast reaches the adapter wrapped by the callback, which is this adapter
                // while the constructor's callback is still in place.
                RecyclerOverlayAdapter adapter = ((RecyclerOverlayCallback) listener).adapter;
                // Payload 1 goes to every row; convertPayloads shows the tick on the current row
                // and hides the view elsewhere.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), Integer.valueOf(1));
            }
        } else {
            // Stop the count down and hide it
            CountDownController helper = countDownHelper;
            helper.isCounting = false;
            // Cancelling the pending runnable ensures no queued tick runs after the stop.
            helper.handler.removeCallbacks(helper.tickRunnable);
            helper.tick = -1;
            CountDownController.Listener listener = helper.listener;
            if (listener != null) {
                RecyclerOverlayAdapter adapter = ((RecyclerOverlayCallback) listener).adapter;
                // Payload 4 hides the countdown view on every row, the current one included.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), Integer.valueOf(4));
            }
        }
    }

    public boolean isCurrentFile(SavingInfo info) {
        // A null info is never current. TextUtils.equals treats two nulls as equal, so a file with
        // a null path matches while currentFilePath is null.
        return info != null && TextUtils.equals(currentFilePath, info.getFilePath());
    }

    public void setPlayPauseListener(CountDownView.PlayPauseListener listener) {
        this.playPauseListener = listener;
    }

    public static CountDownView.PlayPauseListener getPlayPauseListener(RecyclerOverlayAdapter adapter) {
        return adapter.playPauseListener;
    }

    public String getCurrentFilePath() {
        return currentFilePath;
    }

    public void setCurrentFilePath(String currentFilePath) {
        // Sets the path without notifying rows or touching the countdown, unlike
        // updatePlayingPath.
        this.currentFilePath = currentFilePath;
    }

}
