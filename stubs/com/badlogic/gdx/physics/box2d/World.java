// Plain stand-in for libGDX Box2D's World: hands the simulation on to a JBox2D world.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;

public class World {
    final org.jbox2d.dynamics.World world;

    public World(Vector2 gravity) {
        world = new org.jbox2d.dynamics.World(new Vec2(gravity.d, gravity.e));
    }

    /** setContactListener */
    public void a(final ContactListener listener) {
        world.setContactListener(new org.jbox2d.callbacks.ContactListener() {
            public void beginContact(org.jbox2d.dynamics.contacts.Contact contact) { listener.a(new Contact(contact)); }
            public void endContact(org.jbox2d.dynamics.contacts.Contact contact) { listener.b(new Contact(contact)); }
            public void preSolve(org.jbox2d.dynamics.contacts.Contact contact, Manifold manifold) {}
            public void postSolve(org.jbox2d.dynamics.contacts.Contact contact, ContactImpulse impulse) {}
        });
    }

    /** createBody */
    public Body a(a_2 def) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.values()[def.a.ordinal()];
        bodyDef.position.set(def.b.d, def.b.e);
        bodyDef.angularVelocity = def.e;
        return new Body(world.createBody(bodyDef));
    }

    /** getBodies: clears the array, then adds every body in the world. */
    public void a(Array<Body> bodies) {
        bodies.d();
        for (org.jbox2d.dynamics.Body body = world.getBodyList(); body != null; body = body.getNext()) {
            bodies.a((Body) body.getUserData());
        }
    }

    /** destroyBody */
    public void a(Body body) {
        world.destroyBody(body.body);
    }

    /** step */
    public void a(float timeStep, int velocityIterations, int positionIterations) {
        world.step(timeStep, velocityIterations, positionIterations);
    }

    /** dispose: the JBox2D world is garbage-collected, so there is nothing to free. */
    public void dispose() {
    }

    /** isLocked: true while a step runs (inside contact callbacks). */
    public boolean a() {
        return world.isLocked();
    }
}
