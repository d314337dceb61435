package com.zentenex.voicechanger;

import android.app.Activity;

/**
 * Tracks how long each screen is shown and hands the page statistics to the event reporter.
 */
public class ActivityMonitor {
    public final PageStats pageStats = new PageStats();

    public void onActivityResumed(Activity activity) {
        pageStats.pageStarted(activity.getClass().getSimpleName());
    }

    public void onActivityPaused(Activity activity) {
        pageStats.pageEnded(activity.getClass().getSimpleName());
        PageStats.sendPendingEvents(activity.getApplicationContext());
    }

    public static final class Holder {
        public static final ActivityMonitor instance = new ActivityMonitor();
    }
}
