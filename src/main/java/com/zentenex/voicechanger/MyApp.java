package com.zentenex.voicechanger;

import android.app.Application;
import android.content.Context;

import com.zentenex.voicechanger.db.GreenDaoUtils;

import java.io.File;

/**
 * The application: keeps the application context and the working directories, and opens the
 * recordings database.
 */
public class MyApp extends Application {
    public static MyApp instance;
    public static Context context;
    public static Context appContext;

    /** Takes being recorded; the editor empties it when it closes. Same as recordCacheDir. */
    public static String recordDir;
    public static String recordCacheDir;
    /** Clips the trim screen cuts and merges. Same as audioDir. */
    public static String trimCacheDir;
    public static String audioDir;
    /** Saved recordings. Same as savedAudioDir. */
    public static String recordingsDir;
    public static String savedAudioDir;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        appContext = this;
        recordDir = recordCacheDir = makeDir(getCacheDir(), "record");
        trimCacheDir = audioDir = makeDir(getCacheDir(), "trim");
        recordingsDir = savedAudioDir = makeDir(getFilesDir(), "recordings");
        GreenDaoUtils.init(this);
    }

    private static String makeDir(File parent, String name) {
        File dir = new File(parent, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
