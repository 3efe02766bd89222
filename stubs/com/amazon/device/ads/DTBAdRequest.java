// Stand-in for the Amazon DTB SDK's DTBAdRequest (names the class only).
package com.amazon.device.ads;

public class DTBAdRequest {
}
