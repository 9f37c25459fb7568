// Plain stand-in for libGDX's Color: I/J/K/L = r/g/b/a; a=CLEAR, c=WHITE, g=BLUE, z=RED.
package com.badlogic.gdx.graphics;

public class Color {
    public static final Color a = new Color(0, 0, 0, 0);
    public static final Color c = new Color(1, 1, 1, 1);
    public static final Color g = new Color(0, 0, 1, 1);
    public static final Color z = new Color(1, 0, 0, 1);

    public float I, J, K, L;

    public Color() {}

    public Color(float r, float g, float b, float a) { I = r; J = g; K = b; L = a; clamp(); }

    public Color a(Color color) { I = color.I; J = color.J; K = color.K; L = color.L; return this; }

    /** mul */
    public Color b(Color color) { I *= color.I; J *= color.J; K *= color.K; L *= color.L; return clamp(); }

    private Color clamp() {
        I = Math.max(0, Math.min(1, I)); J = Math.max(0, Math.min(1, J));
        K = Math.max(0, Math.min(1, K)); L = Math.max(0, Math.min(1, L));
        return this;
    }

    /** toFloatBits (ABGR packed) */
    public float a() {
        int bits = ((int) (255 * L) << 24) | ((int) (255 * K) << 16) | ((int) (255 * J) << 8) | (int) (255 * I);
        return Float.intBitsToFloat(bits & 0xfeffffff);
    }

    public int toIntBits() {
        return ((int) (255 * I) << 24) | ((int) (255 * J) << 16) | ((int) (255 * K) << 8) | (int) (255 * L);
    }

    public static Color valueOf(String hex) {
        hex = hex.charAt(0) == '#' ? hex.substring(1) : hex;
        int r = Integer.parseInt(hex.substring(0, 2), 16), g = Integer.parseInt(hex.substring(2, 4), 16);
        int b = Integer.parseInt(hex.substring(4, 6), 16);
        int a = hex.length() != 8 ? 255 : Integer.parseInt(hex.substring(6, 8), 16);
        return new Color(r / 255f, g / 255f, b / 255f, a / 255f);
    }

    public static Color a(String hex) { return valueOf(hex); }
}
