// Stand-in for the Amazon DTB SDK's DTBAdBannerListener (names the class only).
package com.amazon.device.ads;

public interface DTBAdBannerListener {
}
