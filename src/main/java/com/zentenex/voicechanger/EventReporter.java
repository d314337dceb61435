package com.zentenex.voicechanger;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the analytics reporter: reports are written to the log, nothing is sent.
 */
public class EventReporter {
    public static Context appContext;

    public enum EventType {
        PAGE
    }

    public void report(EventSession session, JSONObject event, EventType type) {
        Log.d("EventReporter", type + " session=" + session.startTime + " " + event);
    }

    public static final class Holder {
        public static final EventReporter INSTANCE = new EventReporter();
    }
}
