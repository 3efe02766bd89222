package com.ironsource.adqualitysdk.sdk.amazon;

import java.lang.reflect.Field;

/**
 * A field found by a walk, and the object it held.
 */
final class LookupResult<T> {
    private final T object;
    private final Field field;

    LookupResult(T object, Field field) {
        this.object = object;
        this.field = field;
    }

    T getObject() {
        return object;
    }

    Field getField() {
        return field;
    }
}
