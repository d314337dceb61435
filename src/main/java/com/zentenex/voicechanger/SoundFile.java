package com.zentenex.voicechanger;

import java.io.IOException;

/**
 * The editor's name for AudioFile: create(path) decodes a PCM WAV file as AudioFile.fromPath does.
 */
public class SoundFile extends AudioFile {
    protected SoundFile(String path) throws IOException {
        super(path);
    }

    public static SoundFile create(String path) throws IOException {
        return new SoundFile(path);
    }
}
