// Stand-in for the Amazon DTB SDK's DTBAdCallback (names the class only).
package com.amazon.device.ads;

public interface DTBAdCallback {
}
