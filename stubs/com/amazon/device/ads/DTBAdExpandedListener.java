// Stand-in for the Amazon DTB SDK's DTBAdExpandedListener (names the class only).
package com.amazon.device.ads;

public interface DTBAdExpandedListener {
}
