// Plain stand-in for libGDX Box2D's Body: wraps a JBox2D body.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import org.jbox2d.common.Vec2;

public class Body {
    final org.jbox2d.dynamics.Body body;
    /** In creation order. */
    public final Array<Fixture> fixtures = new Array<Fixture>();

    /**
     * A public field, while libGDX exposes user data through getUserData and setUserData.
     */
    public Object userData;
    private final Vector2 position = new Vector2();
    private final Vector2 velocity = new Vector2();

    Body(org.jbox2d.dynamics.Body body) {
        this.body = body;
        body.setUserData(this);
    }

    /** The same vector each call, as libGDX does. */
    public Vector2 getPosition() {
        Vec2 p = body.getPosition();
        position.x = p.x;
        position.y = p.y;
        return position;
    }

    /**
     * Copies no collision filter, unlike libGDX.
     */
    public Fixture createFixture(FixtureDef def) {
        org.jbox2d.dynamics.FixtureDef fixtureDef = new org.jbox2d.dynamics.FixtureDef();
        fixtureDef.shape = def.shape.shape;
        fixtureDef.friction = def.friction;
        fixtureDef.restitution = def.restitution;
        fixtureDef.density = def.density;
        fixtureDef.isSensor = def.isSensor;
        Fixture fixture = new Fixture(this, body.createFixture(fixtureDef));
        fixtures.add(fixture);
        return fixture;
    }

    public void setLinearVelocity(float vx, float vy) {
        body.setLinearVelocity(new Vec2(vx, vy));
    }

    /** In radians. */
    public float getAngle() {
        return body.getAngle();
    }

    public Vector2 getLinearVelocity() {
        Vec2 v = body.getLinearVelocity();
        velocity.x = v.x;
        velocity.y = v.y;
        return velocity;
    }
}
