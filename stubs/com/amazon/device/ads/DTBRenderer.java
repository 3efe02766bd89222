// Stand-in for the Amazon DTB SDK's DTBRenderer (names the class only).
package com.amazon.device.ads;

public class DTBRenderer {
}
