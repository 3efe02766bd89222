// Stand-in for the Amazon DTB SDK's DTBAdResponse (the members this library calls).
package com.amazon.device.ads;

import android.os.Bundle;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only echoes its constructor arguments, and getDTBAds lists the map's keys in that map's own
 * iteration order; the SDK builds its DTBAdResponse from a bid reply.
 */
public class DTBAdResponse {
    private final String bidId;
    private final String crid;
    private final String impressionUrl;
    private final Map<DTBAdSize, String> pricePoints;
    private final Map<String, String> videoAdsRequestCustomParams;
    private final HashMap<String, Object> renderingMap;
    private final Bundle renderingBundle;

    public DTBAdResponse(String bidId, String crid, String impressionUrl, Map<DTBAdSize, String> pricePoints,
                         Map<String, String> videoAdsRequestCustomParams, HashMap<String, Object> renderingMap,
                         Bundle renderingBundle) {
        this.bidId = bidId;
        this.crid = crid;
        this.impressionUrl = impressionUrl;
        this.pricePoints = pricePoints;
        this.videoAdsRequestCustomParams = videoAdsRequestCustomParams;
        this.renderingMap = renderingMap;
        this.renderingBundle = renderingBundle;
    }

    public String getBidId() {
        return bidId;
    }

    public String getCrid() {
        return crid;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }

    /** The sizes the bid covers, in the order they were given. */
    public List<DTBAdSize> getDTBAds() {
        return List.copyOf(pricePoints.keySet());
    }

    public String getPricePoints(DTBAdSize adSize) {
        return pricePoints.get(adSize);
    }

    public Map<String, String> getDefaultVideoAdsRequestCustomParams() {
        return videoAdsRequestCustomParams;
    }

    public HashMap<String, Object> getRenderingMap() {
        return renderingMap;
    }

    public Bundle getRenderingBundle() {
        return renderingBundle;
    }
}
