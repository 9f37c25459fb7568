// Plain stand-in for libGDX's Matrix4: a 4x4 matrix value (only carried between camera and batch).
package com.badlogic.gdx.math;

public class Matrix4 {
    public final float[] val = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
}
