// Stand-in for the Tapjoy SDK's TJAdUnitJSBridge (names the class only).
package com.tapjoy;

public class TJAdUnitJSBridge {
}
