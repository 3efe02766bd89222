package com.ironsource.adqualitysdk.sdk.amazon;

/**
 * The lock and the counters one string decoder shares between its callers.
 */
final class ByteCipher {
    static final Object lock = new Object();
    static int index;

    private ByteCipher() {
    }
}
