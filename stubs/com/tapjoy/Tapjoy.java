// Stand-in for the Tapjoy SDK's Tapjoy (the members this library calls).
package com.tapjoy;

public class Tapjoy {
    private static final String VERSION = "stand-in-1.0";

    public static String getVersion() {
        return VERSION;
    }
}
