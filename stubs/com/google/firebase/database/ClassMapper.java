// Stand-in for Firebase Realtime Database (not served): turns objects into the stored tree (maps of String,
// Long, Double, Boolean) by their public field names, and back.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

final class ClassMapper {
    private ClassMapper() {
    }

    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9.0E18 ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        Map<String, Object> map = new HashMap<>();
        try {
            // Only public instance fields are read, while Firebase also uses public getters. A
            // List or array has no such fields, so it comes out null and is not stored; Firebase
            // stores it as indexed children.
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    putChild(map, field.getName(), field.get(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new DatabaseException(e.getMessage());
        }
        return map.isEmpty() ? null : map;
    }

    private static void putChild(Map<String, Object> map, String key, Object value) {
        Object tree = toTree(value);
        if (tree != null) {
            map.put(key, tree);
        }
    }

    static Object convert(Object tree, Class<?> type) {
        if (tree == null || type == Object.class) {
            return tree;
        }
        if (type == String.class && tree instanceof String) {
            return tree;
        }
        if ((type == Boolean.class || type == boolean.class) && tree instanceof Boolean) {
            return tree;
        }
        if (tree instanceof Number) {
            Number number = (Number) tree;
            if (type == Long.class || type == long.class) {
                return number.longValue();
            }
            if (type == Integer.class || type == int.class) {
                if (number.doubleValue() < Integer.MIN_VALUE || number.doubleValue() > Integer.MAX_VALUE) {
                    throw new DatabaseException("Numeric value out of 32-bit integer range: " + number
                            + ". Did you mean to use a long or double instead of an int?");
                }
                return number.intValue();
            }
            if (type == Double.class || type == double.class) {
                return number.doubleValue();
            }
            if (type == Float.class || type == float.class) {
                return number.floatValue();
            }
        }
        if (type.isInstance(tree)) {
            return tree;
        }
        // A List field type fails here because its name starts with "java.", whereas Firebase
        // fills List fields.
        if (!(tree instanceof Map) || type.isPrimitive() || type.getName().startsWith("java.")) {
            throw new DatabaseException("Failed to convert value of type " + tree.getClass().getName()
                    + " to " + type.getName());
        }
        try {
            Object bean = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) tree).entrySet()) {
                Field field;
                try {
                    // Values reach the bean only through public fields, whereas Firebase also
                    // calls public setters.
                    field = type.getField((String) entry.getKey());
                } catch (NoSuchFieldException e) {
                    continue;
                }
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.set(bean, convert(entry.getValue(), field.getType()));
                }
            }
            return bean;
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + type.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException(e.toString());
        }
    }
}
