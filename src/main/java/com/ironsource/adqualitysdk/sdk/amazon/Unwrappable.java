package com.ironsource.adqualitysdk.sdk.amazon;

/**
 * A wrapper that hands back what it wraps.
 */
public interface Unwrappable {
    Object unwrap();
}
