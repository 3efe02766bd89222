// Stand-in for the Amazon DTB SDK's DTBAdView (names the class only).
package com.amazon.device.ads;

public class DTBAdView {
}
