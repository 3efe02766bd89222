// Stand-in for the Amazon APS SDK's ApsAdActivity (names the class only).
package com.amazon.aps.ads.activity;

public class ApsAdActivity {
}
