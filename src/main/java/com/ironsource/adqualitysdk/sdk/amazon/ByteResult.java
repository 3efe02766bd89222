package com.ironsource.adqualitysdk.sdk.amazon;

/**
 * The adapter for the Ogury reward SDK: the version name it was made with, and no lookups of its own.
 */
final class ByteResult extends AdapterBase {
    ByteResult(String sdkVersionName) {
        super(sdkVersionName);
    }
}
