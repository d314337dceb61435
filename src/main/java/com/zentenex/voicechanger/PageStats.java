package com.zentenex.voicechanger;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PageStats {

    /** Including the start time of each page. **/
    public final Map<String, Long> pageStartTimes = new HashMap<>();
    /** The most recently created event that hasn't been reported yet. **/
    public static JSONObject pendingEvent = new JSONObject();
    /** Guards pendingEvent, which is replaced under it. **/
    public static final Object pendingLock = new Object();

    /** Send the page statistics that have collected. **/
    public static void sendPendingEvents(Context context) {
        try {
            // Report page view
            JSONObject pageEvent = null;
            // The copy and reset happen under one lock, so each pending event is handed to the
            // reporter at most once.
            synchronized (pendingLock) {
                if (pendingEvent.length() > 0) {
                    pageEvent = new JSONObject(pendingEvent.toString());
                    // Reset to empty so that a later call with no new page end reports nothing.
                    pendingEvent = new JSONObject();
                }
            }
            if (pageEvent != null && pageEvent.length() > 0) {
                EventReporter.appContext = context;
                EventReporter.Holder.INSTANCE.report(EventSession.current(), pageEvent, EventReporter.EventType.PAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Ends the page that was started most recently. **/
    public void flushLatestPage() {
        // Start times are epoch milliseconds, so the largest value is the page started most
        // recently.
        long latestStart = 0;
        String latestPageName = null;
        synchronized (pageStartTimes) {
            for (Map.Entry<String, Long> entry : pageStartTimes.entrySet()) {
                if (entry.getValue() > latestStart) {
                    latestStart = entry.getValue();
                    latestPageName = entry.getKey();
                }
            }
        }
        if (latestPageName != null) {
            pageEnded(latestPageName);
        }
    }

    /** Record a page started. **/
    public void pageStarted(String pageName) {
        // Null or empty names are ignored. Starting the same page again overwrites its start time.
        if (!TextUtils.isEmpty(pageName)) {
            synchronized (pageStartTimes) {
                pageStartTimes.put(pageName, System.currentTimeMillis());
            }
        }
    }

    /** Record a page ended and keep its duration as the pending event. **/
    public void pageEnded(String pageName) {
        if (!TextUtils.isEmpty(pageName)) {
            Long pageStartTime;
            synchronized (pageStartTimes) {
                pageStartTime = pageStartTimes.remove(pageName);
            }
            // Ending a page that was never started, or was already ended, does nothing.
            if (null == pageStartTime) {
                return;
            }
            long duration = System.currentTimeMillis() - pageStartTime;
            synchronized (pendingLock) {
                try {
                    // Only the last ended page is kept, so an earlier page that has not been
                    // reported yet is replaced.
                    pendingEvent = new JSONObject();
                    pendingEvent.put("page_name", pageName);
                    pendingEvent.put("duration", duration);
                } catch (Throwable ignored) {}
            }
        }
    }
}
