// Stand-in for the Tapjoy SDK's TJVideoListener (names the class only).
package com.tapjoy;

public interface TJVideoListener {
}
