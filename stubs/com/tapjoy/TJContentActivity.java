// Stand-in for the Tapjoy SDK's TJContentActivity (names the class only).
package com.tapjoy;

public class TJContentActivity {
}
