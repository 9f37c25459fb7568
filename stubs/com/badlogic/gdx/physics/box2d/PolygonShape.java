// Plain stand-in for libGDX Box2D's PolygonShape: a JBox2D polygon.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import org.jbox2d.common.Vec2;

public class PolygonShape extends Shape {
    public PolygonShape() {
        super(new org.jbox2d.collision.shapes.PolygonShape());
    }

    /** setAsBox(halfWidth, halfHeight) */
    public void a(float hx, float hy) {
        ((org.jbox2d.collision.shapes.PolygonShape) shape).setAsBox(hx, hy);
    }

    /** setAsBox(halfWidth, halfHeight, center, angle) */
    public void a(float hx, float hy, Vector2 center, float angle) {
        ((org.jbox2d.collision.shapes.PolygonShape) shape).setAsBox(hx, hy, new Vec2(center.d, center.e), angle);
    }
}
