// Plain stand-in for libGDX Box2D's ContactListener (begin and end contact only).
package com.badlogic.gdx.physics.box2d;

/**
 * Lacks libGDX's preSolve and postSolve.
 */
public interface ContactListener {
    void beginContact(Contact contact);

    void endContact(Contact contact);
}
