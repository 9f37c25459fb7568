// Plain stand-in for libGDX Box2D's BodyDef and its BodyType.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class BodyDef {
    public BodyType type = BodyType.StaticBody;
    public final Vector2 position = new Vector2();
    /** Radians per second. */
    public float angularVelocity;

    /** In JBox2D's order. */
    public enum BodyType { StaticBody, KinematicBody, DynamicBody }
}
