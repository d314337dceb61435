package com.zentenex.voicechanger.db;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.zentenex.voicechanger.R;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A saved recording, one row of the SAVING_INFO table. Two records are equal when their file paths
 * are, so list lookups find a record by its file.
 */
@Entity
public class SavingInfo {
    @Id
    private String filePath;
    /** The file's name without its extension. */
    private String fileName;
    private Long savedDate;
    /** Length in milliseconds. */
    private Long audioDuration;
    private String voiceId;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Long getSavedDate() {
        return savedDate;
    }

    public void setSavedDate(Long savedDate) {
        this.savedDate = savedDate;
    }

    public Long getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(Long audioDuration) {
        this.audioDuration = audioDuration;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    /**
     * The list thumbnail. The effect catalogue is not readable here, so every voice shows the
     * default one.
     */
    public int getThumbRes() {
        return R.drawable.ic_saving_thumb;
    }

    /**
     * The round background behind the thumbnail of the expanded row.
     */
    public Drawable getThumbBgColor() {
        return new ColorDrawable(Color.parseColor("#FF8A65"));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SavingInfo)) return false;
        String otherPath = ((SavingInfo) o).filePath;
        return filePath != null ? filePath.equals(otherPath) : otherPath == null;
    }

    @Override
    public int hashCode() {
        return filePath != null ? filePath.hashCode() : 0;
    }
}
