// Stand-in for the Amazon APS SDK's ApsAdRequest (names the class only).
package com.amazon.aps.ads;

public class ApsAdRequest {
}
