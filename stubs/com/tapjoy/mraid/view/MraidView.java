// Stand-in for the Tapjoy SDK's MraidView (names the class only).
package com.tapjoy.mraid.view;

public class MraidView {
}
