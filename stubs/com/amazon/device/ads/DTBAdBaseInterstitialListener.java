// Stand-in for the Amazon DTB SDK's DTBAdBaseInterstitialListener (names the class only).
package com.amazon.device.ads;

public interface DTBAdBaseInterstitialListener {
}
