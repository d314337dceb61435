package com.zentenex.voicechanger.model.bean;

import android.net.Uri;

/**
 * One audio file of the device's media store, as the local-audio list shows it.
 */
public class AudioBean {
    public String title;
    public long duration;
    public String data;
    public String albumId;

    /**
     * Takes a media-store row's columns; the list shows only the title, duration, file and album
     * art, so the other columns are not kept.
     */
    public AudioBean(String id, String title, long track, long year, long duration, String data, long dateModified,
            String albumId, String album, String artistId, String artist) {
        this.title = title;
        this.duration = duration;
        this.data = data;
        this.albumId = albumId;
    }

    /**
     * The album art of the file's album.
     */
    public Uri getUri() {
        return Uri.withAppendedPath(Uri.parse("content://media/external/audio/albumart"), albumId);
    }
}
