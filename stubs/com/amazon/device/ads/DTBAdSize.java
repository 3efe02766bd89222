// Stand-in for the Amazon DTB SDK's DTBAdSize (the members this library calls).
package com.amazon.device.ads;

import org.json.JSONObject;

/**
 * Holds no width or height, unlike the SDK's DTBAdSize, which is built with both.
 */
public class DTBAdSize {
    private final String slotUUID;
    private final AdType dtbAdType;
    private final boolean interstitialAd;
    private final JSONObject pubSettings;

    public DTBAdSize(String slotUUID, AdType dtbAdType, boolean interstitialAd, JSONObject pubSettings) {
        this.slotUUID = slotUUID;
        this.dtbAdType = dtbAdType;
        this.interstitialAd = interstitialAd;
        this.pubSettings = pubSettings;
    }

    public String getSlotUUID() {
        return slotUUID;
    }

    public AdType getDTBAdType() {
        return dtbAdType;
    }

    public boolean isInterstitialAd() {
        return interstitialAd;
    }

    public JSONObject getPubSettings() {
        return pubSettings;
    }
}
