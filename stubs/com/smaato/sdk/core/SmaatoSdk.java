// Stand-in for the Smaato SDK's SmaatoSdk (names the class only).
package com.smaato.sdk.core;

public class SmaatoSdk {
}
