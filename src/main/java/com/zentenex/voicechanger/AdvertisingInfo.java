package com.zentenex.voicechanger;

/**
 * The device's advertising id and whether ad tracking is limited.
 */
public class AdvertisingInfo {
    public final String id;
    public final boolean limitAdTracking;

    public AdvertisingInfo(String id, boolean limitAdTracking) {
        this.id = id;
        this.limitAdTracking = limitAdTracking;
    }
}
