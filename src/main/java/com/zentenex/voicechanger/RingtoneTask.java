package com.zentenex.voicechanger;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.zentenex.voicechanger.db.SavingInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Makes a saved recording the phone's ringtone: marks (or adds) its media-store row as a ringtone,
 * sets it as the default and tells the result in a toast. Run once write-settings access is given.
 */
public class RingtoneTask implements Runnable {
    public Context context;
    public SavingInfo savingInfo;

    public RingtoneTask(Context context, SavingInfo savingInfo) {
        this.context = context;
        this.savingInfo = savingInfo;
    }

    @Override
    public void run() {
        try {
            String path = savingInfo.getFilePath();
            Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(path);
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            Uri uri = null;
            try (Cursor cursor = resolver.query(contentUri, new String[]{MediaStore.Audio.Media._ID},
                    MediaStore.Audio.Media.DATA + "=?", new String[]{path}, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    uri = ContentUris.withAppendedId(contentUri, cursor.getLong(0));
                }
            }
            if (uri != null) {
                resolver.update(uri, values, null, null);
            } else {
                // The media store takes no path (_data) from an app: it gets a row named after the
                // file in the shared audio collection, and the file's content is copied into it.
                values.put(MediaStore.Audio.Media.DISPLAY_NAME, new File(path).getName());
                values.put(MediaStore.Audio.Media.TITLE, savingInfo.getFileName());
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                values.put(MediaStore.Audio.Media.IS_ALARM, false);
                values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                try (InputStream in = new FileInputStream(path); OutputStream out = resolver.openOutputStream(uri)) {
                    AppUtils.copyStream(in, out, false);
                }
            }
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
            Toast.makeText(context, R.string.toast_set_ringtone_success, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            onFailed();
        }
    }

    /**
     * Also called when write-settings access is refused.
     */
    public void onFailed() {
        Toast.makeText(context, R.string.toast_set_ringtone_failed, Toast.LENGTH_SHORT).show();
    }
}
