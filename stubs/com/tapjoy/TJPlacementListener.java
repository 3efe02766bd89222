// Stand-in for the Tapjoy SDK's TJPlacementListener (names the class only).
package com.tapjoy;

public interface TJPlacementListener {
}
