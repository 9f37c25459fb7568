// Plain stand-in for libGDX's Interpolation: apply(alpha) curves and the named instances the code uses.
package com.badlogic.gdx.math;

public abstract class Interpolation {
    /**
     * Only these curves exist, while libGDX defines many more instances.
     */
    public static final Interpolation pow2 = pow(2, 0), pow2In = pow(2, 1), pow2Out = pow(2, 2), slowFast = pow(2, 1), pow3 = pow(3, 0), pow5 = pow(5, 0);
    public static final Interpolation exp10Out = exp(10, 2), exp5In = exp(5, 1), circle = circle(0);
    public static final Interpolation linear = new Interpolation() { public float apply(float x) { return x; } };
    public static final Interpolation swingOut = new Interpolation() {
        public float apply(float x) { x--; return x * x * (3 * x + 2) + 1; }
    };

    public abstract float apply(float a);

    public float apply(float start, float end, float alpha) { return start + (end - start) * apply(alpha); }

    /** mode 0 = in-out, 1 = in, 2 = out */
    static Interpolation pow(final int power, final int mode) {
        return new Interpolation() {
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
        return new Interpolation() {
            public float apply(float a) {
                if (mode == 1) return ((float) Math.pow(2, value * (a - 1)) - min) * scale;
                if (mode == 2) return 1 - ((float) Math.pow(2, -value * a) - min) * scale;
                if (a <= 0.5f) return ((float) Math.pow(2, value * (a * 2 - 1)) - min) * scale / 2;
                return (2 - ((float) Math.pow(2, -value * (a * 2 - 1)) - min) * scale) / 2;
            }
        };
    }

    static Interpolation circle(final int mode) {
        return new Interpolation() {
            public float apply(float a) {
                if (mode == 0 && a <= 0.5f) { a *= 2; return (1 - (float) Math.sqrt(1 - a * a)) / 2; }
                if (mode == 0) { a = (a - 1) * 2; return ((float) Math.sqrt(1 - a * a) + 1) / 2; }
                a--;
                return (float) Math.sqrt(1 - a * a);
            }
        };
    }
}
