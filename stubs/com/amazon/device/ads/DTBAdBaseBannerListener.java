// Stand-in for the Amazon DTB SDK's DTBAdBaseBannerListener (names the class only).
package com.amazon.device.ads;

public interface DTBAdBaseBannerListener {
}
