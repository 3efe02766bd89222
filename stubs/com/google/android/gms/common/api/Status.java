// Stand-in for Google Play services' Status, as this library calls it: a status code, where
// C1() tells success (a code of zero or less).
package com.google.android.gms.common.api;

public final class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean C1() {
        return statusCode <= 0;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
