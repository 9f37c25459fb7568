// Plain stand-in for libGDX's Interpolation under its obfuscated name e: a = linear, m = pow3, P = swing-out.
package com.badlogic.gdx.math;

public abstract class e extends Interpolation {
    public static final e a = new e() { public float apply(float x) { return x; } };
    public static final e m = (e) pow(3, 0);
    public static final e P = new e() {
        public float apply(float x) { x--; return x * x * (3 * x + 2) + 1; }
    };
}
