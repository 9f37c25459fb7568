// Plain stand-in for libGDX's MathUtils under its obfuscated name g: b()=random, c=sinDeg, d=cosDeg, e=round.
package com.badlogic.gdx.math;

import java.util.Random;

public class g {
    public static final Random random = new Random();

    public static float b() { return random.nextFloat(); }
    public static float c(float degrees) { return (float) Math.sin(Math.toRadians(degrees)); }
    public static float d(float degrees) { return (float) Math.cos(Math.toRadians(degrees)); }
    public static int e(float value) { return Math.round(value); }
}
