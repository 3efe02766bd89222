package com.ironsource.adqualitysdk.sdk.amazon;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Walks an object's fields, level by level, for the first one the matcher accepts.
 */
final class FieldFinder {
    /**
     * Reads the fields the provider gives (it keeps to the paths) of the source, then of the
     * objects found there, down to maxDepth fields deep; null when no field matches.
     */
    @SuppressWarnings("unchecked")
    <T> LookupResult<T> find(Object source, ResultMatcher matcher, FieldProvider provider, List<String> paths, int maxDepth) {
        Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        List<Object> level = Collections.singletonList(source);
        for (int depth = 0; depth < maxDepth && !level.isEmpty(); depth++) {
            List<Object> next = new ArrayList<>();
            for (Object owner : level) {
                if (!seen.add(owner)) {
                    continue;
                }
                for (Field field : provider.getFields(owner)) {
                    Object value;
                    try {
                        value = field.get(owner);
                    } catch (IllegalAccessException unreadable) {
                        continue;
                    }
                    LookupResult<T> result = new LookupResult<>((T) value, field);
                    if (matcher.matches(result)) {
                        return result;
                    }
                    if (value != null && !field.getType().isPrimitive() && !value.getClass().isArray()) {
                        next.add(value);
                    }
                }
            }
            level = next;
        }
        return null;
    }
}
