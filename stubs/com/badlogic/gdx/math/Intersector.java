// Plain stand-in for libGDX's Intersector: circle/circle and circle/rectangle overlap.
package com.badlogic.gdx.math;

public class Intersector {
    public static boolean overlaps(b_2 c1, b_2 c2) {
        float dx = c1.a - c2.a, dy = c1.b - c2.b, r = c1.c + c2.c;
        return dx * dx + dy * dy < r * r;
    }

    public static boolean overlaps(b_2 c, l r) {
        float cx = Math.max(r.c, Math.min(c.a, r.c + r.e)), cy = Math.max(r.d, Math.min(c.b, r.d + r.f));
        float dx = c.a - cx, dy = c.b - cy;
        return dx * dx + dy * dy < c.c * c.c;
    }
}
