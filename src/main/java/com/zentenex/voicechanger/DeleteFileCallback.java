package com.zentenex.voicechanger;

import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zentenex.voicechanger.db.GreenDaoUtils;
import com.zentenex.voicechanger.db.SavingInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs when the delete prompt is confirmed: removes each recording's file, media-store row and
 * database row, then posts "DELETE_SAVING_INFOS" with a copy of the list (the caller's list may be
 * the adapter's live selection, which the observers clear).
 */
public class DeleteFileCallback implements DialogCallback {
    public List<SavingInfo> savingInfos;
    public Context context;

    public DeleteFileCallback(List<SavingInfo> savingInfos, Context context) {
        this.savingInfos = savingInfos;
        this.context = context;
    }

    @Override
    public void onResult(Object result) {
        List<SavingInfo> deleted = new ArrayList<>(savingInfos);
        for (SavingInfo info : deleted) {
            File file = new File(info.getFilePath());
            file.delete();
            AppUtils.deleteMediaFile(context, file);
            GreenDaoUtils.sDao.delete(info);
        }
        LiveEventBus.get("DELETE_SAVING_INFOS").post(deleted);
    }
}
