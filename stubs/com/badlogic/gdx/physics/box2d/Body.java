// Plain stand-in for libGDX Box2D's Body: wraps a JBox2D body.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.FixtureDef;

public class Body {
    final org.jbox2d.dynamics.Body body;
    /** fixture list, in creation order */
    public final Array<Fixture> b = new Array<Fixture>();
    /** user data */
    public Object d;
    private final Vector2 position = new Vector2();
    private final Vector2 velocity = new Vector2();

    Body(org.jbox2d.dynamics.Body body) {
        this.body = body;
        body.setUserData(this);
    }

    /** getPosition (the same vector each call, as libGDX does) */
    public Vector2 a() {
        Vec2 p = body.getPosition();
        position.d = p.x;
        position.e = p.y;
        return position;
    }

    /** createFixture */
    public Fixture a(f def) {
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = def.a.shape;
        fixtureDef.friction = def.b;
        fixtureDef.restitution = def.c;
        fixtureDef.density = def.d;
        fixtureDef.isSensor = def.e;
        Fixture fixture = new Fixture(this, body.createFixture(fixtureDef));
        b.a(fixture);
        return fixture;
    }

    /** setLinearVelocity */
    public void a(float vx, float vy) {
        body.setLinearVelocity(new Vec2(vx, vy));
    }

    /** getAngle, in radians */
    public float b() {
        return body.getAngle();
    }

    /** getLinearVelocity */
    public Vector2 c() {
        Vec2 v = body.getLinearVelocity();
        velocity.d = v.x;
        velocity.e = v.y;
        return velocity;
    }
}
