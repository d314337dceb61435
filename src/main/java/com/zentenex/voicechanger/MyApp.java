package com.zentenex.voicechanger;

import android.app.Application;

import com.zentenex.voicechanger.db.GreenDaoUtils;

import java.io.File;

/**
 * The application: keeps the application context and the working directories, and opens the
 * recordings database.
 */
public class MyApp extends Application {
    public static MyApp instance;

    /** Takes being recorded; the editor empties it when it closes. */
    public static String recordDir;
    /** Clips the trim screen cuts and merges. */
    public static String trimCacheDir;
    /** Saved recordings. */
    public static String recordingsDir;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        recordDir = makeDir(getCacheDir(), "record");
        trimCacheDir = makeDir(getCacheDir(), "trim");
        recordingsDir = makeDir(getFilesDir(), "recordings");
        GreenDaoUtils.init(this);
    }

    private static String makeDir(File parent, String name) {
        File dir = new File(parent, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
