// Plain stand-in for libGDX's Skin: loads libGDX's skin JSON (class name -> {name: {fields}}; colours, fonts and
// drawables by name), holds added resources and atlas regions. A missing name throws as libGDX does.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class Skin {
    private final Map<Class<?>, Map<String, Object>> resources = new HashMap<>();
    private final List<TextureAtlas> atlases = new ArrayList<>();

    public void add(String name, Object resource) {
        resources.computeIfAbsent(resource.getClass(), k -> new HashMap<>()).put(name, resource);
    }

    public void addRegions(TextureAtlas atlas) { atlases.add(atlas); }

    private Object find(String name, Class<?> type) {
        Map<String, Object> exact = resources.get(type);
        if (exact != null && exact.containsKey(name)) return exact.get(name);
        // Unlike libGDX's Skin, which looks only under the exact class, this also returns a
        // resource stored under a subclass of the type.
        for (Map.Entry<Class<?>, Map<String, Object>> e : resources.entrySet())
            if (type.isAssignableFrom(e.getKey()) && e.getValue().containsKey(name)) return e.getValue().get(name);
        return null;
    }

    public <T> T get(String name, Class<T> type) {
        if (type == Drawable.class) return type.cast(getDrawable(name));
        if (type == TextureRegion.class) return type.cast(getRegion(name));
        Object found = find(name, type);
        if (found == null) throw new GdxRuntimeException("No " + type.getName() + " registered with name: " + name);
        return type.cast(found);
    }

    public TextureRegion getRegion(String name) {
        Object found = find(name, TextureRegion.class);
        if (found != null) return (TextureRegion) found;
        for (TextureAtlas atlas : atlases) {
            TextureRegion region = atlas.findRegion(name);
            if (region != null) return region;
        }
        throw new GdxRuntimeException("No " + TextureRegion.class.getName() + " registered with name: " + name);
    }

    public Drawable getDrawable(String name) {
        Object found = find(name, Drawable.class);
        if (found != null) return (Drawable) found;
        TextureRegionDrawable drawable;
        try {
            // Always a plain TextureRegionDrawable here; libGDX's Skin makes a NinePatchDrawable
            // for an atlas region with splits and a SpriteDrawable for a rotated or stripped one.
            drawable = new TextureRegionDrawable(getRegion(name));
        } catch (GdxRuntimeException missing) {
            throw new GdxRuntimeException("No " + Drawable.class.getName() + " registered with name: " + name);
        }
        add(name, drawable);
        return drawable;
    }

    /** The skin JSON (sections in file order, so colours come before the styles using them). */
    public void load(com.badlogic.gdx.files.FileHandle file) {
        try {
            JSONObject json = new JSONObject(file.readString());
            for (Iterator<String> types = json.keys(); types.hasNext(); ) {
                String typeName = types.next();
                Class<?> type = Class.forName(typeName);
                JSONObject entries = json.getJSONObject(typeName);
                for (Iterator<String> names = entries.keys(); names.hasNext(); ) {
                    String name = names.next();
                    add(name, read(type, entries.getJSONObject(name)));
                }
            }
        } catch (JSONException | ReflectiveOperationException ex) {
            throw new GdxRuntimeException("Error reading file: " + file, ex);
        }
    }

    private Object read(Class<?> type, JSONObject value) throws JSONException, ReflectiveOperationException {
        // A missing r, g or b throws here; libGDX's Skin reads a missing one as 0 and also accepts
        // a hex field.
        if (type == Color.class)
            return new Color((float) value.getDouble("r"), (float) value.getDouble("g"), (float) value.getDouble("b"), (float) value.optDouble("a", 1));
        Object style = type.getConstructor().newInstance();
        for (Iterator<String> keys = value.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Field field;
            try {
                field = type.getField(key);
            } catch (NoSuchFieldException unused) {
                continue;
            }
            Object v = value.get(key);
            if (v instanceof JSONObject) field.set(style, read(field.getType(), (JSONObject) v));
            else if (v instanceof String) field.set(style, get((String) v, field.getType()));
            else if (field.getType() == float.class) field.setFloat(style, (float) value.getDouble(key));
            else field.set(style, v);
        }
        return style;
    }
}
