package com.ironsource.adqualitysdk.sdk.amazon;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

final class FieldScanner {
    private FieldScanner() {
    }

    /**
     * The readable instance fields of a class and, when inherited, of its superclasses, as many
     * classes up as levels says (negative: all), keeping only the named fields unless names is
     * empty.
     */
    static Field[] scanFields(Class type, boolean inherited, int levels, List<String> names) {
        List<Field> fields = new ArrayList<>();
        for (Class current = type; current != null && levels != 0; levels--) {
            for (Field field : current.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())
                        && (names.isEmpty() || names.contains(field.getName())) && open(field)) {
                    fields.add(field);
                }
            }
            current = inherited ? current.getSuperclass() : null;
        }
        return fields.toArray(new Field[0]);
    }

    private static boolean open(Field field) {
        try {
            field.setAccessible(true);
            return true;
        } catch (RuntimeException closed) {
            // A field of a module that is not opened to this one is left out.
            return false;
        }
    }
}
