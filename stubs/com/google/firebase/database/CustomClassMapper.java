// Plain stand-in for the Realtime Database's CustomClassMapper: objects to tree values and tree values back to plain values and entity classes.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CustomClassMapper {
    private CustomClassMapper() {}

    /** Strings, booleans, whole numbers (Long), other numbers (Double), maps, lists (keys "0", "1", ...) and beans; empty becomes null. */
    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Character || value instanceof Enum) return value.toString();
        // Failures here are IllegalArgumentException or IllegalStateException; the Realtime
        // Database throws DatabaseException for them.
        if (value.getClass().isArray()) throw new IllegalArgumentException("Serializing Arrays is not supported, please use Lists instead");
        Map<String, Object> out = new HashMap<>();
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            // The server timestamp is filled in from the device clock when the value is converted;
            // the Realtime Database fills it in on the server.
            if (map.size() == 1 && "timestamp".equals(map.get(".sv"))) return System.currentTimeMillis();
            for (Map.Entry<?, ?> e : map.entrySet()) add(out, key(e.getKey()), e.getValue());
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) value) add(out, Integer.toString(i++), item);
        } else {
            try {
                for (Field field : value.getClass().getFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) add(out, field.getName(), field.get(value));
                }
                for (Method method : value.getClass().getMethods()) {
                    if (getter(method)) add(out, property(method.getName(), method.getName().startsWith("is") ? 2 : 3), method.invoke(value));
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // A bean with no readable properties gives null here; the Realtime Database throws for a
        // class with no properties to serialize.
        return out.isEmpty() ? null : out;
    }

    private static void add(Map<String, Object> out, String key, Object value) {
        Object tree = toTree(value);
        if (tree != null) out.put(key, tree);
    }

    private static String key(Object key) {
        // Any key type is turned into a string here; the Realtime Database rejects maps whose keys
        // are not Strings.
        String k = String.valueOf(key);
        if (k.isEmpty() || k.matches(".*[./#$\\[\\]].*")) throw new IllegalArgumentException("Invalid key: " + k + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
        return k;
    }

    private static boolean getter(Method m) {
        String n = m.getName();
        return !Modifier.isStatic(m.getModifiers()) && m.getParameterTypes().length == 0 && m.getReturnType() != void.class
                && m.getDeclaringClass() != Object.class && (n.startsWith("get") && n.length() > 3 || n.startsWith("is") && n.length() > 2);
    }

    /** getFooBar / setFooBar / isFooBar -> fooBar (a leading capital run is lowered, as "getURL" -> "url"). */
    private static String property(String methodName, int prefix) {
        char[] chars = methodName.substring(prefix).toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) chars[i] = Character.toLowerCase(chars[i]);
        return new String(chars);
    }

    /** A tree node as getValue() gives it: maps whose keys are 0..n (more than half present) become lists. */
    static Object plain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<?, ?> map = (Map<?, ?>) node;
        int max = -1;
        for (Object key : map.keySet()) {
            String k = (String) key;
            if (!k.matches("0|[1-9][0-9]{0,8}")) {
                max = Integer.MAX_VALUE;
                break;
            }
            max = Math.max(max, Integer.parseInt(k));
        }
        if (max < 2 * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) list.add(plain(map.get(Integer.toString(i))));
            return list;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) out.put((String) e.getKey(), plain(e.getValue()));
        return out;
    }

    /** A plain value converted to the given type (boxed numbers, String, Boolean, List/Map of a type, or an entity class). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object convert(Object value, Type type) {
        if (value == null) return null;
        if (type instanceof WildcardType) return convert(value, ((WildcardType) type).getUpperBounds()[0]);
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            if (Collection.class.isAssignableFrom(raw)) {
                List<Object> out = new ArrayList<>();
                for (Object item : expect(value, List.class)) out.add(convert(item, p.getActualTypeArguments()[0]));
                return out;
            }
            if (Map.class.isAssignableFrom(raw)) {
                Map<String, Object> out = new HashMap<>();
                for (Map.Entry<String, Object> e : ((Map<String, Object>) expect(value, Map.class)).entrySet()) {
                    out.put(e.getKey(), convert(e.getValue(), p.getActualTypeArguments()[1]));
                }
                return out;
            }
            type = raw;
        }
        if (!(type instanceof Class)) return value;
        Class<?> c = (Class<?>) type;
        if (c.isInstance(value)) return value;
        // A Long outside the int range is truncated here; the Realtime Database throws for it.
        if (c == Integer.class || c == int.class) return expect(value, Number.class).intValue();
        if (c == Long.class || c == long.class) return expect(value, Number.class).longValue();
        if (c == Double.class || c == double.class) return expect(value, Number.class).doubleValue();
        if (c == Float.class || c == float.class) return expect(value, Number.class).floatValue();
        if (c == Boolean.class || c == boolean.class) return expect(value, Boolean.class);
        if (c.isEnum()) return Enum.valueOf((Class) c, expect(value, String.class));
        if (c == String.class || Collection.class.isAssignableFrom(c) || Map.class.isAssignableFrom(c)) return expect(value, c);
        try {
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) expect(value, Map.class)).entrySet()) set(bean, e.getKey(), e.getValue());
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Class " + c.getName() + " does not define a no-argument constructor", e);
        }
    }

    private static <T> T expect(Object value, Class<T> c) {
        if (!c.isInstance(value)) throw new IllegalStateException("Failed to convert value of type " + value.getClass().getName() + " to " + c.getName());
        return c.cast(value);
    }

    private static void set(Object bean, String name, Object value) throws ReflectiveOperationException {
        for (Method m : bean.getClass().getMethods()) {
            if (m.getName().startsWith("set") && m.getParameterTypes().length == 1 && !Modifier.isStatic(m.getModifiers()) && name.equals(property(m.getName(), 3))) {
                Object v = convert(value, m.getGenericParameterTypes()[0]);
                if (v != null || !m.getParameterTypes()[0].isPrimitive()) m.invoke(bean, v);
                return;
            }
        }
        // An entry with no matching setter or field is dropped silently; the Realtime Database
        // logs a warning for it.
        for (Field f : bean.getClass().getFields()) {
            if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers())) {
                Object v = convert(value, f.getGenericType());
                if (v != null || !f.getType().isPrimitive()) f.set(bean, v);
                return;
            }
        }
    }
}
