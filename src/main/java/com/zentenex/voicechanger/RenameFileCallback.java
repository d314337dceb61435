package com.zentenex.voicechanger;

import android.content.Context;
import android.util.Pair;
import android.widget.Toast;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zentenex.voicechanger.db.GreenDaoUtils;
import com.zentenex.voicechanger.db.SavingInfo;

import java.io.File;

/**
 * Runs when the rename dialog gives a new File: renames the recording, moves its media-store and
 * database rows to the new path, then posts "RENAME_SAVING_INFO" with Pair(old, new). The old
 * record is left as it was, since the lists find it by its path.
 */
public class RenameFileCallback implements DialogCallback {
    public File file;
    public Context context;
    public SavingInfo savingInfo;

    public RenameFileCallback(File file, Context context, SavingInfo savingInfo) {
        this.file = file;
        this.context = context;
        this.savingInfo = savingInfo;
    }

    @Override
    public void onResult(Object result) {
        File newFile = (File) result;
        if (!file.renameTo(newFile)) {
            Toast.makeText(context, R.string.toast_rename_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        AppUtils.deleteMediaFile(context, file);
        AppUtils.scanMediaFile(context, newFile);

        String name = newFile.getName();
        int extIndex = name.lastIndexOf(".");
        SavingInfo newInfo = new SavingInfo();
        newInfo.setFilePath(newFile.getAbsolutePath());
        newInfo.setFileName(extIndex != -1 ? name.substring(0, extIndex) : name);
        newInfo.setSavedDate(savingInfo.getSavedDate());
        newInfo.setAudioDuration(savingInfo.getAudioDuration());
        newInfo.setVoiceId(savingInfo.getVoiceId());
        GreenDaoUtils.sDao.delete(savingInfo);
        GreenDaoUtils.sDao.insertOrReplace(newInfo);
        LiveEventBus.get("RENAME_SAVING_INFO").post(new Pair<>(savingInfo, newInfo));
    }
}
