package com.zentenex.voicechanger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zentenex.voicechanger.db.GreenDaoUtils;
import com.zentenex.voicechanger.db.SavingInfo;
import com.zentenex.voicechanger.ui.activity.EditVoiceActivity;
import com.zentenex.voicechanger.ui.view.OverlayRecordView;

import java.io.File;

/**
 * Outcome of the overlay save dialog for the take just recorded: save stores a copy as a saved
 * recording, edit opens the take in the editor, discard deletes it.
 */
public class RecordSaveCallback implements DialogCallback {
    public OverlayRecordView view;
    public String recordPath;
    public long duration;

    public RecordSaveCallback(OverlayRecordView view, long duration) {
        this.view = view;
        this.recordPath = OverlayRecordView.getRecordPath(view);
        this.duration = duration;
    }

    /**
     * The result is the file to save to. The copy and the database write run off the main thread;
     * the toast comes back on it.
     */
    @Override
    public void onResult(Object result) {
        File file = (File) result;
        Context context = view.getContext();
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            SavingInfo info = AppUtils.copyToSavingInfo(recordPath, file, duration);
            if (info != null) {
                GreenDaoUtils.sDao.insertOrReplace(info);
                LiveEventBus.get("ADD_SAVING_INFO").post(info);
                AppUtils.scanMediaFile(context, file);
            }
            handler.post(() -> Toast.makeText(context, info != null ? R.string.toast_save_successfully
                    : R.string.toast_save_failed, Toast.LENGTH_SHORT).show());
        }).start();
    }

    public void onEdit() {
        EditVoiceActivity.start(view.getContext(), recordPath);
    }

    public void onDiscard() {
        new File(recordPath).delete();
    }
}
