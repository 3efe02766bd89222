package com.ironsource.adqualitysdk.sdk.amazon;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the library reads of one ad network's SDK: its version, its classes by name, and the
 * handlers that read the SDK's objects, keyed by name.
 */
public abstract class AdapterBase {
    private final String sdkVersionName;

    AdapterBase(String sdkVersionName) {
        this.sdkVersionName = sdkVersionName;
    }

    public String getVersion() {
        return sdkVersionName;
    }

    public String parseVersion() {
        return getVersion();
    }

    /**
     * The SDK class known under the given name, or null.
     */
    Class resolveClass(String className) {
        return null;
    }

    Map<String, CheckResult> getHandlers() {
        return new HashMap<>();
    }

    /**
     * Tells the callback, if there is one, that the named call was made on the source.
     */
    static void report(Object source, BidCallback callback, String name, Object... args) {
        if (callback != null) {
            callback.onReport(source, name, args);
        }
    }

    public interface CheckResult {
        Object check(List<Object> args, BidCallback callback);
    }
}
