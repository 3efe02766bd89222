// Stand-in for the Tapjoy SDK's TJActionRequest (names the class only).
package com.tapjoy;

public class TJActionRequest {
}
