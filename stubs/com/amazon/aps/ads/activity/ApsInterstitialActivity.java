// Stand-in for the Amazon APS SDK's ApsInterstitialActivity (names the class only).
package com.amazon.aps.ads.activity;

public class ApsInterstitialActivity {
}
