package com.zentenex.voicechanger;

/**
 * A range of characters in a SpannableMessage, end exclusive.
 */
public class SpanRange {
    public final int start;
    public final int end;

    public SpanRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
