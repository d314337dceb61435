package com.zentenex.voicechanger;

/**
 * Ad unit ids handed to the ad stand-ins; dummy values, as no ad service is used.
 */
public final class AdConfig {
    public static final String mainRectangleAdId = "main_rectangle";
    public static final String bannerUnitId = "trim_banner";
    public static final String EDIT_BANNER_ID = "edit_banner";
    public static final String SAVING_PAGE = "saving_banner";
}
