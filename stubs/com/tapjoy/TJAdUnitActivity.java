// Stand-in for the Tapjoy SDK's TJAdUnitActivity (names the class only).
package com.tapjoy;

public class TJAdUnitActivity {
}
