package com.zentenex.voicechanger;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics agent behind AppUtils.recordEvent: events are written to the log,
 * nothing is sent.
 */
public class EventAgent {

    public void onEvent(Context context, String eventId, String label, long value, int count) {
        Log.d("EventAgent", eventId + " " + label + " value=" + value + " count=" + count);
    }

    public static final class Holder {
        public static final EventAgent delegate = new EventAgent();
    }
}
