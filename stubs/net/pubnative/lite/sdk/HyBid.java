// Stand-in for the HyBid SDK's HyBid (names the class only).
package net.pubnative.lite.sdk;

public class HyBid {
}
