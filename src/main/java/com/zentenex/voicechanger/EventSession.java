package com.zentenex.voicechanger;

/**
 * The analytics session events belong to: one per run of the app, named by its start time.
 */
public class EventSession {
    private static final EventSession CURRENT = new EventSession(System.currentTimeMillis());

    public final long startTime;

    public EventSession(long startTime) {
        this.startTime = startTime;
    }

    public static EventSession current() {
        return CURRENT;
    }
}
