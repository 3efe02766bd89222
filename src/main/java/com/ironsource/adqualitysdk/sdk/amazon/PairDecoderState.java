package com.ironsource.adqualitysdk.sdk.amazon;

/**
 * The lock and the counters the pair decoder shares between its callers.
 */
final class PairDecoderState {
    static final Object lock = new Object();
    static int pos;
    static char charA;
    static char charB;
    static int rowA;
    static int colA;
    static int rowB;
    static int colB;

    private PairDecoderState() {
    }
}
