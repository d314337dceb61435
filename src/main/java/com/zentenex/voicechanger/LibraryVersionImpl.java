package com.zentenex.voicechanger;

/**
 * A library's name and version.
 */
public class LibraryVersionImpl implements LibraryVersion {
    public final String name;
    public final String version;

    public LibraryVersionImpl(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
