// Stand-in for the Tapjoy SDK's TJPlacementVideoListener (names the class only).
package com.tapjoy;

public interface TJPlacementVideoListener {
}
