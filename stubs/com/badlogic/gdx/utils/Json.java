// Plain stand-in for libGDX's Json: object fields to JSON by reflection (toJson) and back (fromJson).
package com.badlogic.gdx.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Json {
    /**
     * The type argument is ignored and every name and string is quoted; libGDX Json uses the known
     * type to decide when to write a class field and by default writes its minimal form, which
     * leaves simple names and strings unquoted.
     */
    public String toJson(Object object, Class<?> type) { java.lang.StringBuilder out = new java.lang.StringBuilder(); write(object, out); return out.toString(); }

    private void write(Object v, java.lang.StringBuilder out) {
        if (v == null) out.append("null");
        else if (v instanceof String || v instanceof Character || v instanceof Enum) quote(v.toString(), out);
        else if (v instanceof Number || v instanceof Boolean) out.append(v);
        else if (v.getClass().isArray()) {
            out.append('[');
            for (int i = 0, n = java.lang.reflect.Array.getLength(v); i < n; i++) { if (i > 0) out.append(','); write(java.lang.reflect.Array.get(v, i), out); }
            out.append(']');
        } else if (v instanceof Collection) {
            out.append('[');
            boolean first = true;
            for (Object o : (Collection<?>) v) { if (!first) out.append(','); first = false; write(o, out); }
            out.append(']');
        } else if (v instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!first) out.append(',');
                first = false;
                quote(String.valueOf(e.getKey()), out);
                out.append(':');
                write(e.getValue(), out);
            }
            out.append('}');
        } else {
            out.append('{');
            boolean first = true;
            for (Field f : fields(v.getClass())) {
                try {
                    Object fv = f.get(v);
                    // Only null fields are left out here; libGDX Json by default also omits fields
                    // whose value equals that of a freshly constructed instance.
                    if (fv == null) continue;
                    if (!first) out.append(',');
                    first = false;
                    quote(f.getName(), out);
                    out.append(':');
                    write(fv, out);
                } catch (IllegalAccessException e) { throw new GdxRuntimeException("Error accessing field: " + f.getName(), e); }
            }
            out.append('}');
        }
    }

    private static void quote(String s, java.lang.StringBuilder out) {
        out.append('"');
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        out.append('"');
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic()) continue;
                f.setAccessible(true);
                list.add(f);
            }
        return list;
    }

    public <T> T fromJson(Class<T> type, String json) {
        int[] pos = {0};
        Object parsed = parse(json, pos);
        return type.cast(convert(parsed, type));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object convert(Object v, Type type) {
        Class<?> raw = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
        if (v == null) return raw.isPrimitive() ? (raw == boolean.class ? false : convert(0.0, raw)) : null;
        if (raw == String.class) return v.toString();
        if (raw == int.class || raw == Integer.class) return ((Number) v).intValue();
        if (raw == long.class || raw == Long.class) return ((Number) v).longValue();
        if (raw == float.class || raw == Float.class) return ((Number) v).floatValue();
        if (raw == double.class || raw == Double.class || raw == Number.class) return ((Number) v).doubleValue();
        if (raw == short.class || raw == Short.class) return ((Number) v).shortValue();
        if (raw == byte.class || raw == Byte.class) return ((Number) v).byteValue();
        if (raw == boolean.class || raw == Boolean.class) return v;
        if (raw == char.class || raw == Character.class) return v.toString().charAt(0);
        if (raw.isEnum()) return Enum.valueOf((Class<Enum>) raw, v.toString());
        Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : new Type[] {Object.class, Object.class};
        if (raw.isArray()) {
            List<?> list = (List<?>) v;
            Object arr = java.lang.reflect.Array.newInstance(raw.getComponentType(), list.size());
            for (int i = 0; i < list.size(); i++) java.lang.reflect.Array.set(arr, i, convert(list.get(i), raw.getComponentType()));
            return arr;
        }
        if (Collection.class.isAssignableFrom(raw)) {
            Collection out = raw.isInterface() ? new ArrayList() : (Collection) newInstance(raw);
            for (Object o : (List<?>) v) out.add(convert(o, args[0]));
            return out;
        }
        if (Map.class.isAssignableFrom(raw)) {
            Map out = raw.isInterface() ? new LinkedHashMap() : (Map) newInstance(raw);
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet())
                out.put(args[0] == String.class || args[0] == Object.class ? e.getKey() : convert(Double.valueOf(e.getKey()), args[0]), convert(e.getValue(), args[1]));
            return out;
        }
        if (raw == Object.class) return v;
        Object object = newInstance(raw);
        Map<String, Object> values = (Map<String, Object>) v;
        for (Field f : fields(raw)) {
            // JSON keys with no matching field are silently skipped, whereas libGDX Json by
            // default throws a SerializationException for them.
            if (!values.containsKey(f.getName())) continue;
            try { f.set(object, convert(values.get(f.getName()), f.getGenericType())); } catch (IllegalAccessException e) { throw new GdxRuntimeException("Error accessing field: " + f.getName(), e); }
        }
        return object;
    }

    private static Object newInstance(Class<?> type) {
        try {
            java.lang.reflect.Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new GdxRuntimeException("Class cannot be created (missing no-arg constructor): " + type.getName(), e);
        }
    }

    private static Object parse(String s, int[] p) {
        skip(s, p);
        char c = s.charAt(p[0]);
        if (c == '{') {
            Map<String, Object> map = new LinkedHashMap<>();
            p[0]++;
            skip(s, p);
            if (s.charAt(p[0]) == '}') { p[0]++; return map; }
            while (true) {
                String key = (String) parse(s, p);
                skip(s, p);
                p[0]++; // ':'
                map.put(key, parse(s, p));
                skip(s, p);
                if (s.charAt(p[0]++) == '}') return map;
            }
        }
        if (c == '[') {
            List<Object> list = new ArrayList<>();
            p[0]++;
            skip(s, p);
            if (s.charAt(p[0]) == ']') { p[0]++; return list; }
            while (true) {
                list.add(parse(s, p));
                skip(s, p);
                if (s.charAt(p[0]++) == ']') return list;
            }
        }
        if (c == '"') {
            java.lang.StringBuilder sb = new java.lang.StringBuilder();
            for (p[0]++; (c = s.charAt(p[0]++)) != '"'; ) {
                if (c != '\\') { sb.append(c); continue; }
                c = s.charAt(p[0]++);
                if (c == 'u') { sb.append((char) Integer.parseInt(s.substring(p[0], p[0] + 4), 16)); p[0] += 4; }
                else sb.append(c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c);
            }
            return sb.toString();
        }
        int start = p[0];
        while (p[0] < s.length() && ",}] \t\r\n".indexOf(s.charAt(p[0])) < 0) p[0]++;
        String word = s.substring(start, p[0]);
        if (word.equals("null")) return null;
        if (word.equals("true") || word.equals("false")) return Boolean.valueOf(word);
        // libGDX Json reports parse and conversion errors as SerializationException, not
        // GdxRuntimeException.
        try { return Double.valueOf(word); } catch (NumberFormatException e) { throw new GdxRuntimeException("Error parsing JSON at " + start + ": " + word); }
    }

    private static void skip(String s, int[] p) { while (p[0] < s.length() && Character.isWhitespace(s.charAt(p[0]))) p[0]++; }
}
