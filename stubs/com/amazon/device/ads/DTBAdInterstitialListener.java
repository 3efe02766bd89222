// Stand-in for the Amazon DTB SDK's DTBAdInterstitialListener (names the class only).
package com.amazon.device.ads;

public interface DTBAdInterstitialListener {
}
