// Plain stand-in for libGDX Box2D's BodyDef (obfuscated name) and its BodyType.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class a_2 {
    /** type */
    public a_3 a = a_3.StaticBody;
    /** position */
    public final Vector2 b = new Vector2();
    /** angularVelocity, radians per second */
    public float e;

    /** BodyType, in JBox2D's order */
    public enum a_3 { StaticBody, KinematicBody, DynamicBody }
}
