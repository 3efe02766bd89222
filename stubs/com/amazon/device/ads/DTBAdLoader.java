// Stand-in for the Amazon DTB SDK's DTBAdLoader (names the class only).
package com.amazon.device.ads;

public class DTBAdLoader {
}
