// Stand-in for the Amazon APS SDK's ApsAd (the members this library calls).
package com.amazon.aps.ads;

import com.amazon.aps.ads.model.ApsAdFormat;
import com.amazon.device.ads.DTBAdView;

/**
 * Only returns what its constructor was given; the SDK's own ApsAd is built by the SDK when an ad
 * loads.
 */
public class ApsAd {
    private final ApsAdFormat apsAdFormat;
    private final String pricePoint;
    private final String slotUuid;
    private final DTBAdView adView;
    private final String bidInfo;
    private final ApsAdRequest apsAdRequest;

    public ApsAd(ApsAdFormat apsAdFormat, String pricePoint, String slotUuid, DTBAdView adView, String bidInfo,
                 ApsAdRequest apsAdRequest) {
        this.apsAdFormat = apsAdFormat;
        this.pricePoint = pricePoint;
        this.slotUuid = slotUuid;
        this.adView = adView;
        this.bidInfo = bidInfo;
        this.apsAdRequest = apsAdRequest;
    }

    public ApsAdFormat getApsAdFormat() {
        return apsAdFormat;
    }

    public String getPricePoint() {
        return pricePoint;
    }

    public String getSlotUuid() {
        return slotUuid;
    }

    public DTBAdView getAdView() {
        return adView;
    }

    public String getBidInfo() {
        return bidInfo;
    }

    public ApsAdRequest getApsAdRequest() {
        return apsAdRequest;
    }

    /** The request that loaded this ad. */
    public ApsAdRequest getAdLoader() {
        return apsAdRequest;
    }
}
