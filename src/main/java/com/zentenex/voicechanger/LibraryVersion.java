package com.zentenex.voicechanger;

/**
 * The name and version of a library the app reports.
 */
public interface LibraryVersion {
}
