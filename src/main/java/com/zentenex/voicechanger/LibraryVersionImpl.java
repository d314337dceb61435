package com.zentenex.voicechanger;

/**
 * A library's name and version.
 */
public class LibraryVersionImpl implements LibraryVersion {

    /**
     * The arguments are not kept: nothing reads them.
     */
    public LibraryVersionImpl(String name, String version) {
    }
}
