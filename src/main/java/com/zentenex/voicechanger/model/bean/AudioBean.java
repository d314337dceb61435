package com.zentenex.voicechanger.model.bean;

import android.net.Uri;

/**
 * One audio file of the device's media store, as the local-audio list shows it.
 */
public class AudioBean {
    public String id;
    public String title;
    public long track;
    public long year;
    public long duration;
    public String data;
    public long dateModified;
    public String albumId;
    public String album;
    public String artistId;
    public String artist;

    public AudioBean(String id, String title, long track, long year, long duration, String data, long dateModified,
            String albumId, String album, String artistId, String artist) {
        this.id = id;
        this.title = title;
        this.track = track;
        this.year = year;
        this.duration = duration;
        this.data = data;
        this.dateModified = dateModified;
        this.albumId = albumId;
        this.album = album;
        this.artistId = artistId;
        this.artist = artist;
    }

    /**
     * The album art of the file's album.
     */
    public Uri getUri() {
        return Uri.withAppendedPath(Uri.parse("content://media/external/audio/albumart"), albumId);
    }
}
