package com.ironsource.adqualitysdk.sdk.amazon;

/**
 * The adapter for the Presage SDK: the version name it was made with, and no lookups of its own.
 */
final class TextResult extends AdapterBase {
    TextResult(String sdkVersionName) {
        super(sdkVersionName);
    }
}
