// Stand-in for the Amazon DTB SDK's AdType (names the class only).
package com.amazon.device.ads;

public class AdType {
}
