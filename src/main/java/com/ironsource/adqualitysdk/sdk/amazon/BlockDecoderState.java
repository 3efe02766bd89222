package com.ironsource.adqualitysdk.sdk.amazon;

/**
 * The lock and the counters one string decoder shares between its callers.
 */
final class BlockDecoderState {
    static final Object lock = new Object();
    static int pos;

    private BlockDecoderState() {
    }
}
