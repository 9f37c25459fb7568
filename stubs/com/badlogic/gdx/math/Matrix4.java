// Plain stand-in for libGDX's Matrix4: only carried from a camera to a batch or shape renderer, which draw nothing.
package com.badlogic.gdx.math;

/**
 * Holds no matrix values, unlike libGDX.
 */
public class Matrix4 {
}
