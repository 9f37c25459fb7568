// Plain stand-in for libGDX Box2D's FixtureDef (obfuscated name).
package com.badlogic.gdx.physics.box2d;

public class f {
    /** shape */
    public Shape a;
    /** friction */
    public float b = 0.2f;
    /** restitution */
    public float c;
    /** density */
    public float d;
    /** isSensor */
    public boolean e;
}
