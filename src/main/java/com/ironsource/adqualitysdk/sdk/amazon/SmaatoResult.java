package com.ironsource.adqualitysdk.sdk.amazon;

/**
 * The adapter for the Smaato SDK: the version name it was made with, and no lookups of its own.
 */
final class SmaatoResult extends AdapterBase {
    SmaatoResult(String sdkVersionName) {
        super(sdkVersionName);
    }
}
