package com.zentenex.voicechanger;

import android.content.Context;

import java.io.File;

/**
 * Where the pictures of promoted apps are kept. Stand-in for the promotion service: no picture
 * is downloaded.
 */
public final class PromotePicStore {

    /**
     * The pictures' folder, ending with a slash.
     */
    public static String getDir(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/promote/";
    }

    /**
     * True when the app ships the picture as a drawable of the same name.
     */
    public static boolean existsInResources(Context context, String fileName) {
        String name = fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName()) != 0;
    }

    public static boolean existsInDir(String dir, String fileName) {
        return new File(dir + fileName).exists();
    }

    /**
     * No promotion service is used, so there is nothing to download.
     */
    public static byte[] download(String url) {
        return null;
    }
}
