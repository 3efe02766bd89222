// Stand-in for the Amazon DTB SDK's DTBAdActivity (names the class only).
package com.amazon.device.ads;

public class DTBAdActivity {
}
