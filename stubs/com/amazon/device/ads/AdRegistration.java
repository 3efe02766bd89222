// Stand-in for the Amazon DTB SDK's AdRegistration (the members this library calls).
package com.amazon.device.ads;

public class AdRegistration {
    private static final String VERSION = "stand-in-1.0";
    private static String appKey;

    /** Registers the app under its key, as the SDK's set-up does. */
    public AdRegistration(String appKey) {
        AdRegistration.appKey = appKey;
    }

    public static String getVersion() {
        return VERSION;
    }

    public static String getAppKey() {
        return appKey;
    }
}
