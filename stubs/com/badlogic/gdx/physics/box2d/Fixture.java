// Plain stand-in for libGDX Box2D's Fixture: wraps a JBox2D fixture.
package com.badlogic.gdx.physics.box2d;

public class Fixture {
    /** the body it belongs to */
    public final Body a;
    private final org.jbox2d.dynamics.Fixture fixture;

    Fixture(Body body, org.jbox2d.dynamics.Fixture fixture) {
        a = body;
        this.fixture = fixture;
        fixture.setUserData(this);
    }

    /** isSensor */
    public boolean a() {
        return fixture.isSensor();
    }
}
