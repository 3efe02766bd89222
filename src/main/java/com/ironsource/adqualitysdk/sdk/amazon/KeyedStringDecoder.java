package com.ironsource.adqualitysdk.sdk.amazon;

/**
 * The lock and the counters one string decoder shares between its callers.
 */
final class KeyedStringDecoder {
    static final Object lock = new Object();
    static int position;
    static int step;

    private KeyedStringDecoder() {
    }

    /**
     * Hands back the chars it is given: the key table that would turn them into text is hidden
     * data, so nothing is decoded here.
     */
    static char[] prepare(long key, char[] chars, int mode) {
        return chars;
    }
}
