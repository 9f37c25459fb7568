// Plain stand-in for libGDX Box2D's ContactListener (begin and end contact only).
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {
    /** beginContact */
    void a(Contact contact);

    /** endContact */
    void b(Contact contact);
}
