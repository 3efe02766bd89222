// Stand-in for the Amazon DTB SDK's DTBFetchManager (names the class only).
package com.amazon.device.ads;

public class DTBFetchManager {
}
