// Stand-in for the Amazon DTB SDK's DTBAdInterstitial (names the class only).
package com.amazon.device.ads;

public class DTBAdInterstitial {
}
