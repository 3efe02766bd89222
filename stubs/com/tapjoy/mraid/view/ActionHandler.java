// Stand-in for the Tapjoy SDK's ActionHandler (names the class only).
package com.tapjoy.mraid.view;

public class ActionHandler {
}
