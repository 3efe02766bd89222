// Stand-in for the Amazon APS SDK's ApsAdFormat (names the class only).
package com.amazon.aps.ads.model;

public class ApsAdFormat {
}
