// Stand-in for the Tapjoy SDK's Browser (names the class only).
package com.tapjoy.mraid.view;

public class Browser {
}
