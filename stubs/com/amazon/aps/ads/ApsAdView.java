// Stand-in for the Amazon APS SDK's ApsAdView (names the class only).
package com.amazon.aps.ads;

public class ApsAdView {
}
