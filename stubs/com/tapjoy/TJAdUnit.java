// Stand-in for the Tapjoy SDK's TJAdUnit (names the class and its two listener types).
package com.tapjoy;

public class TJAdUnit {
    public interface TJAdUnitWebViewListener {
    }

    public interface TJAdUnitVideoListener {
    }
}
