// Stand-in for the Ogury SDK's OguryReward (names the class only).
package com.ogury.ad;

public class OguryReward {
}
