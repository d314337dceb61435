package com.zentenex.voicechanger;

/**
 * Hands the editor's loaded audio to the trim screen, and the trimmed result back to the editor.
 */
public class TrimHelper {
    private static AudioFile originalAudio;
    private static String originalPath;
    private static String trimmedPath;

    public static void setSource(AudioFile audioFile, String path) {
        originalAudio = audioFile;
        originalPath = path;
    }

    public static AudioFile loadOriginalAudio() {
        return originalAudio;
    }

    public static String getOriginalPath() {
        return originalPath;
    }

    /**
     * The editor reloads the trimmed file from its path, so the audio itself is not kept.
     */
    public static void saveEditedAudio(AudioFile audioFile, String path) {
        trimmedPath = path;
    }

    public static String getTrimmedPath() {
        return trimmedPath;
    }
}
