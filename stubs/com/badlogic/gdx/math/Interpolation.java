// Plain stand-in for libGDX's Interpolation: apply(alpha) curves; named instances under the obfuscated names the code uses.
package com.badlogic.gdx.math;

public abstract class Interpolation {
    public static final Interpolation f = pow(2, 0), g_3 = pow(2, 1), h = pow(2, 2), k = pow(2, 1), m = pow(3, 0), u = pow(5, 0);
    public static final Interpolation C = exp(10, 2), E = exp(5, 1), G = circle(0);

    public abstract float apply(float a);

    public float a(float start, float end, float alpha) { return start + (end - start) * apply(alpha); }

    /** mode 0 = in-out, 1 = in, 2 = out */
    static Interpolation pow(final int power, final int mode) {
        return new e() {
            public float apply(float a) {
                if (mode == 1) return (float) Math.pow(a, power);
                if (mode == 2) return (float) Math.pow(a - 1, power) * (power % 2 == 0 ? -1 : 1) + 1;
                if (a <= 0.5f) return (float) Math.pow(a * 2, power) / 2;
                return (float) Math.pow((a - 1) * 2, power) / (power % 2 == 0 ? -2 : 2) + 1;
            }
        };
    }

    static Interpolation exp(final float value, final int mode) {
        final float min = (float) Math.pow(2, -value), scale = 1 / (1 - min);
        return new e() {
            public float apply(float a) {
                if (mode == 1) return ((float) Math.pow(2, value * (a - 1)) - min) * scale;
                if (mode == 2) return 1 - ((float) Math.pow(2, -value * a) - min) * scale;
                if (a <= 0.5f) return ((float) Math.pow(2, value * (a * 2 - 1)) - min) * scale / 2;
                return (2 - ((float) Math.pow(2, -value * (a * 2 - 1)) - min) * scale) / 2;
            }
        };
    }

    static Interpolation circle(final int mode) {
        return new e() {
            public float apply(float a) {
                if (mode == 0 && a <= 0.5f) { a *= 2; return (1 - (float) Math.sqrt(1 - a * a)) / 2; }
                if (mode == 0) { a = (a - 1) * 2; return ((float) Math.sqrt(1 - a * a) + 1) / 2; }
                a--;
                return (float) Math.sqrt(1 - a * a);
            }
        };
    }
}
