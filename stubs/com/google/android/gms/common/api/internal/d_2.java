// Stand-in for Google Play services' result holder (common.api.internal), as this library calls
// it: the caller hands one in, and a(Object) delivers the result to it.
package com.google.android.gms.common.api.internal;

public interface d_2 {
    void a(Object result);
}
