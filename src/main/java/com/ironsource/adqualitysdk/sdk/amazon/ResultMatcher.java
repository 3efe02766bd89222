/*
 * Decides whether a field found during a walk, together with its value, ends the walk.
 */
package com.ironsource.adqualitysdk.sdk.amazon;

interface ResultMatcher {
    boolean matches(LookupResult result);
}
