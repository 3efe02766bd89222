// Stand-in for the Amazon APS SDK's ApsAdController (names the class only).
package com.amazon.aps.ads;

public class ApsAdController {
}
