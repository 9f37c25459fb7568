package com.ralrotix.casehero.bodies;

import com.badlogic.gdx.math.m;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.a_2;
import com.badlogic.gdx.physics.box2d.f;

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
        shape.a(0.68f, 0.1875f);

        a_2 bodyDef = new a_2();
        bodyDef.a = a_2.a_3.StaticBody;
        bodyDef.b.a(x, y);

        f fixtureDef = new f();
        fixtureDef.a = shape;

        // Create a body in the world using our definition.
        Body body = world.a(bodyDef);
        body.a(fixtureDef);
        shape.dispose();

        return body;
    }

    /// Creates a kinematic circle in world at x by y location.
    public static Body createKinematicBody(float x, float y, World world)
    {
        CircleShape  circleShape = new CircleShape();
        circleShape.a(0.5f);

        a_2 bodyDef = new a_2();
        // Kinematic, so the body is moved by set values rather than by forces.
        bodyDef.a = a_2.a_3.KinematicBody;
        bodyDef.b.a(x, y);
        bodyDef.e = 30.0f;

        f fixtureDef = new f();
        fixtureDef.a = circleShape;
        fixtureDef.e = true;

        // Create body.
        Body body = world.a(bodyDef);
        body.a(fixtureDef);
        circleShape.dispose();

        return body;
    }

    /// Creates the dynamic player body with an additional sensor fixture.
    public static Body createPlayerBody(World world)
    {
        // Set up polygon
        PolygonShape polygonShape = new PolygonShape();
        polygonShape.a(0.2f, 0.9f);

        // Set up physics body fixture
        f fixtureDef = new f();
        fixtureDef.d = 0.0f;
        fixtureDef.c = 0.0f;
        fixtureDef.b = 0.0f;
        fixtureDef.a = polygonShape;

        // Make the definition for body
        a_2 bodyDef = new a_2();
        bodyDef.a = a_2.a_3.DynamicBody;
        // The player body always starts at (0, 2.0); the method takes no position.
        bodyDef.b.a(0.0f, 2.0f);

        // Create body into the world
        Body body = world.a(bodyDef);

        // Attach data fixture onto body
        body.a(fixtureDef);
        polygonShape.dispose();


        //
        // Set up the foot sensor fixture
        //

        polygonShape = new PolygonShape();
        polygonShape.a(0.18f, 0.05f, new m(0, -0.88f), 0);

        f footFixtureDef = new f();
        footFixtureDef.a = polygonShape;
        // Same flag as set on the kinematic circle fixture.
        footFixtureDef.e = true;

        // Attach foot fixture onto body
        body.a(footFixtureDef);
        polygonShape.dispose();

        return body;
    }
}
