// Stand-in for the Amazon APS SDK's ApsAdRequestListener (names the class only).
package com.amazon.aps.ads.listeners;

public interface ApsAdRequestListener {
}
