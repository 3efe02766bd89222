// Stand-in for the Amazon APS SDK's ApsAdType (names the class only).
package com.amazon.aps.ads.model;

public class ApsAdType {
}
