// Stand-in for the Amazon DTB SDK's DTBInterstitialActivity (names the class only).
package com.amazon.device.ads;

public class DTBInterstitialActivity {
}
