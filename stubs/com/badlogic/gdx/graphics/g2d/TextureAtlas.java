// Plain stand-in for libGDX's TextureAtlas: parsed from a libGDX .pack text file; findRegion is null when missing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

public class TextureAtlas {

    public static class AtlasRegion extends TextureRegion {
        public String name;

        public AtlasRegion(Texture texture, int x, int y, int width, int height) { super(texture, x, y, width, height); }
    }

    public final Array<AtlasRegion> regions = new Array<>();

    public TextureAtlas(FileHandle packFile) {
        String[] lines = packFile.readString().split("\r?\n");
        Texture page = null;
        String name = null;
        java.util.Map<String, String> props = new java.util.HashMap<>();
        for (int i = 0; i <= lines.length; i++) {
            String t = i < lines.length ? lines[i].trim() : "";
            int colon = t.indexOf(':');
            if (name != null && colon <= 0) { add(page, name, props); name = null; }
            if (t.isEmpty()) { page = null; continue; }
            if (page == null) { page = new Texture(packFile.sibling(t)); continue; }
            // Page properties that come before the first region name are dropped, so filter and
            // format are not applied as in libGDX.
            if (colon <= 0) { name = t; props.clear(); }
            else if (name != null) props.put(t.substring(0, colon).trim(), t.substring(colon + 1).trim());
        }
    }

    /** A region: xy/size (old format) or bounds (new format); a rotated region's size is swapped as packed. */
    private void add(Texture page, String name, java.util.Map<String, String> props) {
        // Reads only position, size and rotation, while libGDX also keeps each region's index,
        // offsets and original size.
        int[] xy = ints(props.getOrDefault("xy", "0,0")), size = ints(props.getOrDefault("size", "0,0"));
        String v = props.get("bounds");
        if (v != null) { int[] o = ints(v); xy = o; size = new int[] {o[2], o[3]}; }
        boolean rotate = (v = props.get("rotate")) != null && !v.equals("false");
        AtlasRegion r = new AtlasRegion(page, xy[0], xy[1], rotate ? size[1] : size[0], rotate ? size[0] : size[1]);
        r.name = name;
        regions.add(r);
    }

    private static int[] ints(String s) {
        String[] parts = s.split(",");
        int[] v = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // A number that does not parse becomes 0, where libGDX stops with an error.
            try { v[i] = Integer.parseInt(parts[i].trim()); } catch (NumberFormatException e) { v[i] = 0; }
        }
        return v;
    }

    public AtlasRegion findRegion(String name) {
        for (AtlasRegion r : regions) if (r.name.equals(name)) return r;
        return null;
    }
}
