// Plain stand-in for libGDX's MathUtils: random, sinDeg, cosDeg and round.
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
    public static final Random random = new Random();

    public static float random() { return random.nextFloat(); }
    /**
     * Uses exact Math.sin, while libGDX's sinDeg reads a lookup table.
     */
    public static float sinDeg(float degrees) { return (float) Math.sin(Math.toRadians(degrees)); }
    public static float cosDeg(float degrees) { return (float) Math.cos(Math.toRadians(degrees)); }
    public static int round(float value) { return Math.round(value); }
}
