// Stand-in for the Amazon DTB SDK's DTBAdListener (names the class only).
package com.amazon.device.ads;

public interface DTBAdListener {
}
