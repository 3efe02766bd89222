// Stand-in for the Amazon DTB SDK's DTBActivity (names the class only).
package com.amazon.device.ads;

public class DTBActivity {
}
