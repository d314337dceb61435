package com.zentenex.voicechanger;

/**
 * One row of the system statistics table: a key, its count and when it was counted.
 */
public class OffsetRecord {
    public String key;
    public long count;
    public long timeStamp;
}
