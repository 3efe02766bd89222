/*
 * Logs a failure at error level when it is critical and at warning level otherwise, passing the
 * throwable along so its stack trace is logged.
 */
package com.ironsource.adqualitysdk.sdk.amazon;

import android.util.Log;

final class ErrorReporter {
    private ErrorReporter() {
    }

    static void report(String tag, String message, Throwable thrown, boolean critical) {
        if (critical) {
            Log.e(tag, message, thrown);
        } else {
            Log.w(tag, message, thrown);
        }
    }
}
