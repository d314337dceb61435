package com.zentenex.voicechanger;

import android.os.IBinder;

/**
 * Stand-in for the advertising-id service's interface: no ad service is used, so it knows no id
 * and keeps the caller's default for ad tracking.
 */
public class AdvertisingInterface {

    /**
     * The binder is not used.
     */
    public AdvertisingInterface(IBinder binder) {
    }

    public String getId() {
        return null;
    }

    public boolean isLimitAdTrackingEnabled(boolean defaultValue) {
        return defaultValue;
    }
}
