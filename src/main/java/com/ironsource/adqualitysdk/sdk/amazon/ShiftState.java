package com.ironsource.adqualitysdk.sdk.amazon;

/**
 * The lock and the counters one string decoder shares between its callers.
 */
final class ShiftState {
    static final Object lock = new Object();
    static int position;

    private ShiftState() {
    }
}
