// Stand-in for the Amazon APS SDK's Aps (names the class only).
package com.amazon.aps.ads;

public class Aps {
}
