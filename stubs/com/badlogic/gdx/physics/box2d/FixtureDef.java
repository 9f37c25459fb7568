// Plain stand-in for libGDX Box2D's FixtureDef.
package com.badlogic.gdx.physics.box2d;

/**
 * Has no collision filter, unlike libGDX.
 */
public class FixtureDef {
    public Shape shape;
    public float friction = 0.2f;
    public float restitution;
    public float density;
    public boolean isSensor;
}
