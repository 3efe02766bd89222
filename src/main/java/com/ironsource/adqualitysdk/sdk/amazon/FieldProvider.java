package com.ironsource.adqualitysdk.sdk.amazon;

import java.lang.reflect.Field;

/**
 * The fields of an object that a walk may read.
 */
interface FieldProvider {
    Field[] getFields(Object obj);
}
