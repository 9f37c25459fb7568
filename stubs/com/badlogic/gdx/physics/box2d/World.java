// Plain stand-in for libGDX Box2D's World: hands the simulation on to a JBox2D world.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyType;

public class World {
    final org.jbox2d.dynamics.World world;

    public World(Vector2 gravity) {
        world = new org.jbox2d.dynamics.World(new Vec2(gravity.x, gravity.y));
    }

    public void setContactListener(final ContactListener listener) {
        world.setContactListener(new org.jbox2d.callbacks.ContactListener() {
            public void beginContact(org.jbox2d.dynamics.contacts.Contact contact) { listener.beginContact(new Contact(contact)); }
            public void endContact(org.jbox2d.dynamics.contacts.Contact contact) { listener.endContact(new Contact(contact)); }
            // Unlike libGDX, preSolve and postSolve never reach the listener here, so only begin
            // and end contacts do.
            public void preSolve(org.jbox2d.dynamics.contacts.Contact contact, Manifold manifold) {}
            public void postSolve(org.jbox2d.dynamics.contacts.Contact contact, ContactImpulse impulse) {}
        });
    }

    public Body createBody(BodyDef def) {
        org.jbox2d.dynamics.BodyDef bodyDef = new org.jbox2d.dynamics.BodyDef();
        // Only type, position and angular velocity are copied, while libGDX also passes angle,
        // linear velocity, damping and the other BodyDef settings.
        bodyDef.type = BodyType.values()[def.type.ordinal()];
        bodyDef.position.set(def.position.x, def.position.y);
        bodyDef.angularVelocity = def.angularVelocity;
        return new Body(world.createBody(bodyDef));
    }

    /** Clears the array, then adds every body in the world. */
    public void getBodies(Array<Body> bodies) {
        bodies.clear();
        for (org.jbox2d.dynamics.Body body = world.getBodyList(); body != null; body = body.getNext()) {
            bodies.add((Body) body.getUserData());
        }
    }

    public void destroyBody(Body body) {
        world.destroyBody(body.body);
    }

    public void step(float timeStep, int velocityIterations, int positionIterations) {
        world.step(timeStep, velocityIterations, positionIterations);
    }

    /** The JBox2D world is garbage-collected, so there is nothing to free. */
    public void dispose() {
    }

    /** True while a step runs (inside contact callbacks). */
    public boolean isLocked() {
        return world.isLocked();
    }
}
