/*
 * Takes the save dialog's result as a pair of files. The first file goes to the activity's
 * SaveVoiceTask, which renders the voice. A non-null second file gets a copy of the original
 * recording on a new thread, and that copy is then scanned, stored and posted on ADD_SAVING_INFO.
 */
package com.zentenex.voicechanger;

import android.util.Pair;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zentenex.voicechanger.db.GreenDaoUtils;
import com.zentenex.voicechanger.db.SavingInfo;
import com.zentenex.voicechanger.ui.activity.EditVoiceActivity;

import java.io.File;

/**
 * The editor's save dialog: renders the voice into the chosen file and, when asked, also keeps a
 * copy of the original recording in the saved list.
 */
public class SaveFileListener implements DialogCallback {

    public final EditVoiceActivity activity;

    public SaveFileListener(EditVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(Object result) {
        Pair<File, File> files = (Pair<File, File>) result;
        activity.new SaveVoiceTask().execute(files.first);
        File original = files.second;
        if (original != null) {
            // Path and duration are read on the calling thread before the worker starts, so the
            // worker uses only these captured values.
            String sourcePath = EditVoiceActivity.getOriginalPath(activity);
            long duration = EditVoiceActivity.getOriginalDuration(activity);
            new Thread(() -> {
                SavingInfo info = AppUtils.copyToSavingInfo(sourcePath, original, duration);
                // A null info means the copy produced no record, so nothing is scanned, stored or
                // announced.
                if (info != null) {
                    AppUtils.scanMediaFile(activity, original);
                    GreenDaoUtils.sDao.insertOrReplace(info);
                    LiveEventBus.get("ADD_SAVING_INFO").post(info);
                }
            }).start();
        }
    }
}
