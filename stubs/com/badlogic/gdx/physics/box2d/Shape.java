// Plain stand-in for libGDX Box2D's Shape: holds the JBox2D shape.
package com.badlogic.gdx.physics.box2d;

public abstract class Shape {
    final org.jbox2d.collision.shapes.Shape shape;

    Shape(org.jbox2d.collision.shapes.Shape shape) {
        this.shape = shape;
    }

    /** The JBox2D shape is garbage-collected, so there is nothing to free. */
    public void dispose() {
    }
}
