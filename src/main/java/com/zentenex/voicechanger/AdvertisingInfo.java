package com.zentenex.voicechanger;

/**
 * The device's advertising id and whether ad tracking is limited.
 */
public class AdvertisingInfo {

    /**
     * The arguments are not kept: nothing reads them.
     */
    public AdvertisingInfo(String id, boolean limitAdTracking) {
    }
}
