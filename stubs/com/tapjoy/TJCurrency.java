// Stand-in for the Tapjoy SDK's TJCurrency (names the class only).
package com.tapjoy;

public class TJCurrency {
}
