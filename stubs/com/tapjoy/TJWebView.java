// Stand-in for the Tapjoy SDK's TJWebView (names the class only).
package com.tapjoy;

public class TJWebView {
}
