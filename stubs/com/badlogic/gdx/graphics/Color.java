// Plain stand-in for libGDX's Color.
package com.badlogic.gdx.graphics;

public class Color {
    public static final Color CLEAR = new Color(0, 0, 0, 0);
    public static final Color WHITE = new Color(1, 1, 1, 1);
    public static final Color BLUE = new Color(0, 0, 1, 1);
    public static final Color RED = new Color(1, 0, 0, 1);

    public float r, g, b, a;

    public Color() {}

    public Color(float r, float g, float b, float a) { this.r = r; this.g = g; this.b = b; this.a = a; clamp(); }

    public Color set(Color color) { r = color.r; g = color.g; b = color.b; a = color.a; return this; }

    public Color mul(Color color) { r *= color.r; g *= color.g; b *= color.b; a *= color.a; return clamp(); }

    private Color clamp() {
        r = Math.max(0, Math.min(1, r)); g = Math.max(0, Math.min(1, g));
        b = Math.max(0, Math.min(1, b)); a = Math.max(0, Math.min(1, a));
        return this;
    }

    /** ABGR packed. */
    public float toFloatBits() {
        int bits = ((int) (255 * a) << 24) | ((int) (255 * b) << 16) | ((int) (255 * g) << 8) | (int) (255 * r);
        return Float.intBitsToFloat(bits & 0xfeffffff);
    }

    public int toIntBits() {
        // Packs RGBA with red in the top byte, whereas libGDX's toIntBits packs ABGR like
        // toFloatBits.
        return ((int) (255 * r) << 24) | ((int) (255 * g) << 16) | ((int) (255 * b) << 8) | (int) (255 * a);
    }

    public static Color valueOf(String hex) {
        hex = hex.charAt(0) == '#' ? hex.substring(1) : hex;
        int r = Integer.parseInt(hex.substring(0, 2), 16), g = Integer.parseInt(hex.substring(2, 4), 16);
        int b = Integer.parseInt(hex.substring(4, 6), 16);
        int a = hex.length() != 8 ? 255 : Integer.parseInt(hex.substring(6, 8), 16);
        return new Color(r / 255f, g / 255f, b / 255f, a / 255f);
    }
}
