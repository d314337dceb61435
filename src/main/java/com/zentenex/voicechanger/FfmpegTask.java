package com.zentenex.voicechanger;

/**
 * A started run of the ffmpeg program.
 */
public interface FfmpegTask {
}
