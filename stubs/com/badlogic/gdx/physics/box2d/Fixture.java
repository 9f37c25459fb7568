// Plain stand-in for libGDX Box2D's Fixture: wraps a JBox2D fixture.
package com.badlogic.gdx.physics.box2d;

public class Fixture {

    public final Body body;
    private final org.jbox2d.dynamics.Fixture fixture;

    Fixture(Body body, org.jbox2d.dynamics.Fixture fixture) {
        this.body = body;
        this.fixture = fixture;
        fixture.setUserData(this);
    }

    public boolean isSensor() {
        return fixture.isSensor();
    }
}
