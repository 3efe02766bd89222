// Stand-in for the Amazon APS SDK's ApsAdListener (names the class only).
package com.amazon.aps.ads.listeners;

public interface ApsAdListener {
}
