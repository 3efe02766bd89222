// Stand-in for the Amazon DTB SDK's DTBAdViewSupportClient (names the class only).
package com.amazon.device.ads;

public class DTBAdViewSupportClient {
}
