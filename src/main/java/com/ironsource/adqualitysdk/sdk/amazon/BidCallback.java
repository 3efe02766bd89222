package com.ironsource.adqualitysdk.sdk.amazon;

/**
 * Hears of the calls made on an SDK object that an adapter wraps. The caller hands one in.
 */
public interface BidCallback {
    void onReport(Object source, String name, Object[] args);
}
