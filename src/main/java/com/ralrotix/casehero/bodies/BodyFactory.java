package com.ralrotix.casehero.bodies;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Only static helpers. Each call builds a new body inside the given world.
 */
public final class BodyFactory
{

    /// Creates a static rectangular box in world at x by y location.
    public static Body createStaticBody(float x, float y, World world)
    {

        // Set up the box shape.
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.68f, 0.1875f);

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(x, y);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;

        // Create a body in the world using our definition.
        Body body = world.createBody(bodyDef);
        body.createFixture(fixtureDef);
        shape.dispose();

        return body;
    }

    /// Creates a kinematic circle in world at x by y location.
    public static Body createKinematicBody(float x, float y, World world)
    {
        CircleShape  circleShape = new CircleShape();
        circleShape.setRadius(0.5f);

        BodyDef bodyDef = new BodyDef();
        // Kinematic, so the body is moved by set values rather than by forces.
        bodyDef.type = BodyDef.BodyType.KinematicBody;
        bodyDef.position.set(x, y);
        bodyDef.angularVelocity = 30.0f;

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = circleShape;
        fixtureDef.isSensor = true;

        // Create body.
        Body body = world.createBody(bodyDef);
        body.createFixture(fixtureDef);
        circleShape.dispose();

        return body;
    }

    /// Creates the dynamic player body with an additional sensor fixture.
    public static Body createPlayerBody(World world)
    {
        // Set up polygon
        PolygonShape polygonShape = new PolygonShape();
        polygonShape.setAsBox(0.2f, 0.9f);

        // Set up physics body fixture
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = 0.0f;
        fixtureDef.restitution = 0.0f;
        fixtureDef.friction = 0.0f;
        fixtureDef.shape = polygonShape;

        // Make the definition for body
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        // The player body always starts at (0, 2.0); the method takes no position.
        bodyDef.position.set(0.0f, 2.0f);

        // Create body into the world
        Body body = world.createBody(bodyDef);

        // Attach data fixture onto body
        body.createFixture(fixtureDef);
        polygonShape.dispose();


        //
        // Set up the foot sensor fixture
        //

        polygonShape = new PolygonShape();
        polygonShape.setAsBox(0.18f, 0.05f, new Vector2(0, -0.88f), 0);

        FixtureDef footFixtureDef = new FixtureDef();
        footFixtureDef.shape = polygonShape;
        // Same flag as set on the kinematic circle fixture.
        footFixtureDef.isSensor = true;

        // Attach foot fixture onto body
        body.createFixture(footFixtureDef);
        polygonShape.dispose();

        return body;
    }
}
