// Stand-in for the Tapjoy SDK's TJAwardCurrencyListener (names the class only).
package com.tapjoy;

public interface TJAwardCurrencyListener {
}
