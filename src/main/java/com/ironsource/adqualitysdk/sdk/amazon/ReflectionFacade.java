package com.ironsource.adqualitysdk.sdk.amazon;

import android.os.Build;

/**
 * The one way into the reflection the library does: the finder that walks fields, and the step
 * that lets the walk read the framework's own fields.
 */
final class ReflectionFacade {
    private static final ReflectionFacade INSTANCE = new ReflectionFacade();

    private final FieldFinder finder = new FieldFinder();
    private boolean prepared;

    private ReflectionFacade() {
    }

    static ReflectionFacade getInstance() {
        return INSTANCE;
    }

    FieldFinder getFinder() {
        return finder;
    }

    /**
     * From Android 9 on, the framework's non-public fields are left out of reflection unless the
     * runtime exempts them; asks for that once. Where the runtime refuses, the walk reads what it
     * still may.
     */
    synchronized void prepare() {
        if (prepared || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        prepared = true;
        try {
            Class<?> runtime = Class.forName("dalvik.system.VMRuntime");
            Object current = runtime.getMethod("getRuntime").invoke(null);
            runtime.getMethod("setHiddenApiExemptions", String[].class).invoke(current, (Object) new String[]{"L"});
        } catch (ReflectiveOperationException | RuntimeException refused) {
            ErrorReporter.report(ReflectionFacade.class.getSimpleName(), refused.toString(), refused, false);
        }
    }
}
