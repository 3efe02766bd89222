package com.ironsource.adqualitysdk.sdk.amazon;

/**
 * The adapter for the HyBid SDK: the version name it was made with, and no lookups of its own.
 */
final class VolumeResult extends AdapterBase {
    VolumeResult(String sdkVersionName) {
        super(sdkVersionName);
    }
}
