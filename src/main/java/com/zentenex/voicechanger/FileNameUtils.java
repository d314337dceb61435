package com.zentenex.voicechanger;

/**
 * Builds the names of saved files from what the user typed.
 */
public class FileNameUtils {

    public static String withExtension(String name, String extension) {
        return name + extension;
    }

    public static String withPrefixAndExtension(String prefix, String name, String extension) {
        return prefix + withExtension(name, extension);
    }
}
