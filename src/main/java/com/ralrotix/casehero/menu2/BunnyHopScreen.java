/*
 * A side-scrolling bunny-hop minigame run on a Box2D world with gravity -9.81. Touches set the
 * player's horizontal speed, and each landing on a solid fixture bounces the player up and queues
 * two more platforms further right. Touching a sensor fixture other than the player's marks its
 * body as collected for 10 points. Contact callbacks only set flags or mark bodies, and update()
 * applies them after each step. The score is the furthest x reached plus coin points, and a fall
 * to y -6 ends the round. onRestart clears the lists and sets resetPending, and the next update
 * rebuilds every body.
 */
package com.ralrotix.casehero.menu2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.bodies.BodyFactory;
import com.ralrotix.casehero.bodies.Player;
import com.ralrotix.casehero.widgets2.StoredFloat;
import com.ralrotix.casehero.widgets2.StoredInt;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class BunnyHopScreen extends MinigameScreen implements InputProcessor, ContactListener {
    /**
     * Set by onRestart and cleared by update once every body has been destroyed and the platforms,
     * coins-to-be and player body are recreated.
     */
    private boolean resetPending;
    /**
     * Set on every landing. Being a boolean, several landings before one update still add only two
     * platforms.
     */
    private boolean spawnPending;

    private World world;
    private Player player;
    /**
     * Bodies drawn as platforms; each userData is the TextureRegion chosen when it was spawned.
     */
    private List<Body> platforms = new ArrayList<Body>();
    /**
     * Uncollected coin bodies; each keeps a TextureRegion userData until beginContact removes it
     * and swaps in Boolean.TRUE.
     */
    private List<Body> coins = new ArrayList<Body>();
    private StoredInt coinScore = new StoredInt(0);
    private StoredFloat maxDistance = new StoredFloat(0);
    private TextureRegion bunnyRegion;
    private TextureRegion[] platformRegions;
    private OrthographicCamera worldCamera;
    /**
     * Steps per second of simulated time: each update advances the world by 1/stepRate seconds, so
     * a lower value moves the game faster.
     */
    private int stepRate = 37;
    private int difficultyThreshold = 100;
    /**
     * Reused for every body scan so update does not allocate a new Array each frame.
     */
    private Array<Body> bodyBuffer = new Array<Body>();
    private Random random = new Random();
    private List<TextureRegion> coinRegions = new ArrayList<TextureRegion>();
    private static final Color TEAL_COLOR = Color.valueOf("00695c");
    private Label scoreLabel;
    private Label goLeftLabel;
    private Label goRightLabel;
    private Color platformColor;
    /**
     * x of the rightmost platform; spawnPlatform places each new one relative to it.
     */
    private float lastPlatformX;

    /**
     * Only atlas regions whose name contains "knife_" become coin images; spawnPlatform picks from
     * this list with random.nextInt, which throws if it is empty.
     */
    public BunnyHopScreen(CaseHeroGame game) {
        super(game);

        for (TextureAtlas.AtlasRegion region : game.assets.get(Assets.itemsAtlas).regions) {
            if (region.name.contains("knife_")) {
                coinRegions.add(region);
            }
        }
    }

    @Override
    public void show() {
        super.show();
        addProcessor(this);
        // The camera is 6 world units tall and keeps the screen's aspect ratio, so one unit is
        // height/6 pixels; on 1920x1080 that is 180 px and a width of 1920/180 ≈ 10.67 units,
        // matching the /180 sizing in draw.
        worldCamera = new OrthographicCamera(Gdx.graphics.getWidth() / (Gdx.graphics.getHeight() / 6f), 6f);
        scoreLabel = new Label("[#ff8f00]" + game.texts.translate("minigames_score") + ":[] 0", game.skin, "large");
        scoreLabel.setPosition(80.0f, stage.viewport.worldHeight - 100.0f);
        stage.addActor(scoreLabel);

        world = new World(new Vector2(0.0f, -9.81f));
        world.setContactListener(this);
        bunnyRegion = game.assets.get(Assets.bunnyhopAtlas).findRegion("bhop");
        platformRegions = new TextureRegion[] {game.assets.get(Assets.bunnyhopAtlas).findRegion("01_platform"), game.assets.get(Assets.bunnyhopAtlas).findRegion("02_platform"), game.assets.get(Assets.bunnyhopAtlas).findRegion("03_platform")};
        spawnInitialPlatforms();
        player = new Player(BodyFactory.createPlayerBody(world), game.assets);
        goLeftLabel = new Label(game.texts.translate("bunnyhop_game_go_left"), game.skin);
        // Centres the left hint on y 540; the right hint below ends at x 1870.
        goLeftLabel.setPosition(50, 540 - goLeftLabel.height / 2f);
        stage.addActor(goLeftLabel);
        goRightLabel = new Label(game.texts.translate("bunnyhop_game_go_right"), game.skin);
        goRightLabel.setPosition(1870 - goRightLabel.width, 540 - goRightLabel.height / 2f);
        stage.addActor(goRightLabel);
        // Alpha snaps to 1 at once, then loops forever: hold 1 s, fade to 0 over 2 s, wait 0.4 s,
        // snap back to 1, a 3.4 s cycle.
        goLeftLabel.addAction(Actions.alpha(1.0f, 0.0f, null));
        goLeftLabel.visible = true;
        goLeftLabel.addAction(Actions.forever(Actions.sequence(Actions.delay(1.0f), Actions.alpha(0.f, 2.0f, null), Actions.delay(0.4f), Actions.alpha(1.f, 0.0f, null))));
        goRightLabel.addAction(Actions.alpha(1.0f, 0.0f, null));
        goRightLabel.visible = true;
        goRightLabel.addAction(Actions.forever(Actions.sequence(Actions.delay(1.0f), Actions.alpha(0.f, 2.0f, null), Actions.delay(0.4f), Actions.alpha(1.f, 0.0f, null))));
        pickRandomColor();
    }

    private void pickRandomColor() {
        // nextInt(10) yields 0 to 9, so exactly one branch below always assigns platformColor.
        int rand = random.nextInt(10);

        if (rand == 0) {
            platformColor = TEAL_COLOR;
        } else if (rand == 1) {
            platformColor = Color.RED;
        } else if (rand == 2) {
            platformColor = Color.BLUE;
        } else if (rand == 3) {
            platformColor = Color.valueOf("76ff03");
        } else if (rand == 4) {
            platformColor = Color.valueOf("ff6f00");
        } else if (rand == 5) {
            platformColor = Color.valueOf("039be5");
        } else if (rand == 6) {
            platformColor = Color.valueOf("f44336");
        } else if (rand == 7) {
            platformColor = Color.valueOf("3cb878");
        } else if (rand == 8) {
            platformColor = Color.valueOf("651fff");
        } else if (rand == 9) {
            platformColor = Color.valueOf("f1e111");
        }
    }

    private void spawnInitialPlatforms() {
        // The starting platform sits at (0, -2) with the first platform image, and lastPlatformX
        // starts from its x.
        Body platform = BodyFactory.createStaticBody(0, -2, world);
        platform.userData = platformRegions[0];
        platforms.add(platform);
        lastPlatformX = 0.0f;

        // Fifty more platforms, each 3 to 7 units apart, put the far end between x 150 and 350.
        for (int i = 0; i < 50; i++) {
            spawnPlatform();
        }
    }

    private void spawnPlatform() {
        // Next platform lies 3 to 7 units to the right of the previous one
        lastPlatformX += (random.nextFloat() * 4) + 3.0f;
        // Platform heights fall in [-2.5, -0.5), inside the camera's fixed view of y -3 to 3.
        float height = (random.nextFloat() * 2) + -2.5f;
        int regionIndex = random.nextInt(3);
        Body platform = BodyFactory.createStaticBody(lastPlatformX, height, world);
        platform.userData = platformRegions[regionIndex];
        platforms.add(platform);

        // About one platform in five gets a coin body 1.5 units above its centre.
        if (random.nextFloat() <= 0.2f) {
            Body coin = BodyFactory.createKinematicBody(lastPlatformX, height + 1.5f, world);
            coin.userData = coinRegions.get(random.nextInt(coinRegions.size()));
            coins.add(coin);
        }
    }

    @Override
    public void update(float delta) {
        // 6 velocity and 2 position iterations per step. At the starting stepRate 37 each frame
        // advances about 0.027 s.
        world.step(1.0f / stepRate, 6, 2);

        // Bodies are only destroyed or created here, after the step and while world.isLocked() is false.
        // The contact callbacks only set flags or mark bodies, since Box2D forbids changing bodies
        // during a step.
        if (!world.isLocked()) {
            world.getBodies(bodyBuffer);

            // Collected coins are marked with a Boolean; on reset every body goes
            for (Body body : bodyBuffer) {
                if ((resetPending) || (body.userData instanceof Boolean)) {
                    world.destroyBody(body);
                }
            }
        }

        if ((resetPending) && (!world.isLocked())) {
            // By here the loop above has already destroyed every body while resetPending was set,
            // so this second scan normally finds none.
            Array<Body> bodiesToRemove = new Array<Body>();
            world.getBodies(bodiesToRemove);

            for (int i = 0; i < bodiesToRemove.size; i++) {
                world.destroyBody(bodiesToRemove.get(i));
            }

            spawnInitialPlatforms();
            player.body = BodyFactory.createPlayerBody(world);
            // The player body is rebuilt, so player.fixture must be re-read or landing checks
            // would compare against a destroyed fixture.
            player.fixture = player.body.fixtures.get(1);
            player.onGround = false;
            player.facingLeft = false;
            player.currentFrame = player.frames[0];

            // frames[1] may still be flipped from a leftward run; unflipping it matches facingLeft
            // = false.
            if (player.frames[1].isFlipX()) {
                player.frames[1].flip(true, false);
            }

            resetPending = false;
        }

        if ((spawnPending) && (!world.isLocked())) {
            spawnPlatform();
            spawnPlatform();
            spawnPending = false;
        }

        // Every 100 points the simulation step grows, so the game runs faster, until stepRate is 1
        if ((maxDistance.getValue() + coinScore.getValue()) >= difficultyThreshold && (stepRate > 3)) {
            // At most one step per update: at score 100 stepRate becomes 34 and the threshold 200.
            // After twelve raises stepRate is 1 and the threshold 1300.
            stepRate -= 3;
            difficultyThreshold += 100;
        }

        // The camera follows the player's x only; y stays at 0.
        worldCamera.position.set(player.body.getPosition().x, 0.0f, 0.0f);
        worldCamera.position.x = player.body.getPosition().x;
        worldCamera.update();

        // Falling faster than 3 units/s shows frames[0]; any other airborne state shows frames[1].
        // On the ground the last frame stays.
        if (player.body.getLinearVelocity().y < -3.0f) {
            player.currentFrame = player.frames[0];
        } else if (!player.onGround) {
            player.currentFrame = player.frames[1];
        }

        // facingLeft records whether frames[1] is currently flipped, so the flip runs only when
        // the x velocity changes sign.
        if ((player.body.getLinearVelocity().x < 0.0f) && (!player.facingLeft)) {
            player.frames[1].flip(true, false);
            player.facingLeft = true;
        } else if ((player.body.getLinearVelocity().x >= 0.0f) && (player.facingLeft)) {
            player.frames[1].flip(true, false);
            player.facingLeft = false;
        }

        // Once player.body.getPosition().y drops to -6 or below, the round ends once. This screen
        // is removed from the multiplexer, and onRestart calls addProcessor(this) to put it back.
        if ((player.body.getPosition().y <= -6.0f) && (!resultShown)) {
            inputMultiplexer.processors.removeValue(this, true);

            if (maxDistance.getValue() < 15.0f) {
                showResult(0.0f, 0, 0);
            } else {
                // With maxDistance 150 and coinScore 50 this passes 6+2 = 8.0, round(5+1.67) = 7
                // and round(4.29+1.43) = 6.
                showResult((maxDistance.getValue() / 25.0f) + (coinScore.getValue() / 25.0f), MathUtils.round((maxDistance.getValue() / 30.0f) + (coinScore.getValue() / 30.0f)), MathUtils.round((maxDistance.getValue() / 35.0f) + (coinScore.getValue() / 35.0f)));
            }
        }

        if (!resultShown) {
            // maxDistance keeps the largest player.body.getPosition().x seen, so moving back never
            // lowers the score.
            if (player.body.getPosition().x > maxDistance.getValue()) {
                maxDistance.setValue(player.body.getPosition().x);
            }

            // The shown score is the rounded furthest x plus coin points, e.g. 150.4 and 50 give
            // 200.
            scoreLabel.setText("[#ff8f00]" + game.texts.translate("minigames_score") + ":[] " + (MathUtils.round(maxDistance.getValue()) + coinScore.getValue()));
        }
    }

    @Override
    public void draw() {
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        game.shapeRenderer.setProjectionMatrix(camera.combined);
        game.shapeRenderer.autoShapeType = true;
        game.shapeRenderer.begin();
        game.shapeRenderer.set(ShapeRenderer.ShapeType.Filled);
        // Fills a rectangle with platformColor on two corners and a fixed light colour on the
        // other two, giving a gradient backdrop.
        game.shapeRenderer.rect(camera.viewportWidth, camera.viewportHeight, platformColor, platformColor, Color.valueOf("94d4f0"), Color.valueOf("94d4f0"));
        game.shapeRenderer.setProjectionMatrix(worldCamera.combined);
        game.shapeRenderer.end();
        game.batch.setProjectionMatrix(worldCamera.combined);
        game.batch.begin();
        // Six bunny images stand every 20 world units from x 8 to 108 at y 0; being in world
        // space, they scroll past as the camera moves.
        game.batch.draw(bunnyRegion, 8.0f, 0.f, bunnyRegion.regionWidth / 180.f, bunnyRegion.regionHeight / 180.f);
        game.batch.draw(bunnyRegion, 28.0f, 0.f, bunnyRegion.regionWidth / 180.f, bunnyRegion.regionHeight / 180.f);
        game.batch.draw(bunnyRegion, 48.0f, 0.f, bunnyRegion.regionWidth / 180.f, bunnyRegion.regionHeight / 180.f);
        game.batch.draw(bunnyRegion, 68.0f, 0.f, bunnyRegion.regionWidth / 180.f, bunnyRegion.regionHeight / 180.f);
        game.batch.draw(bunnyRegion, 88.0f, 0.f, bunnyRegion.regionWidth / 180.f, bunnyRegion.regionHeight / 180.f);
        game.batch.draw(bunnyRegion, 108.0f, 0.f, bunnyRegion.regionWidth / 180.f, bunnyRegion.regionHeight / 180.f);

        for (Body body : platforms) {
            TextureRegion region = (TextureRegion)body.userData;
            // Each platform image is centred on its body, sized at 180 texture pixels per world
            // unit.
            game.batch.draw(region, body.getPosition().x - ((region.regionWidth / 180.0f) / 2.f), body.getPosition().y - ((region.regionHeight / 180.0f) / 2.f), region.regionWidth / 180.0f, region.regionHeight / 180.0f);
        }

        for (Body body : coins) {
            TextureRegion region = (TextureRegion)body.userData;
            // Coins rotate about their centre by the body angle and are drawn at 0.7 scale.
            game.batch.draw(region, body.getPosition().x - ((region.regionWidth / 180.0f) / 2.f), body.getPosition().y - ((region.regionHeight / 180.0f) / 2.f), (region.regionWidth / 180.0f) / 2.f, (region.regionHeight / 180.0f) / 2.f, region.regionWidth / 180.0f, region.regionHeight / 180.0f, 0.7f, 0.7f, body.getAngle());
        }

        TextureRegion frame = player.currentFrame;
        game.batch.draw(frame, player.body.getPosition().x - ((frame.regionWidth / 180.0f) / 2.f), player.body.getPosition().y - ((frame.regionHeight / 180.0f) / 2.f), frame.regionWidth / 180.0f, frame.regionHeight / 180.0f);
        game.batch.end();
        stage.draw();
    }

    @Override
    protected void onRestart() {
        // Emptying the lists stops draw from showing old bodies, which stay in the world until the
        // next update destroys them.
        platforms.clear();
        coins.clear();
        coinScore.setValue(0);
        maxDistance.setValue(0.0f);
        goLeftLabel.visible = true;
        goRightLabel.visible = true;
        stepRate = 37;
        difficultyThreshold = 100;
        pickRandomColor();
        // Puts the screen back into the multiplexer after update removed it when the round ended.
        addProcessor(this);
        resetPending = true;
    }

    /**
     * Keys, touch-up, drags, mouse moves and scrolls are ignored; returning false lets the
     * multiplexer pass them on.
     */
    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // The first touch clears visible on both hint labels, and onRestart sets it again for the next
        // round.
        if (goLeftLabel.visible) {
            goLeftLabel.visible = false;
            goRightLabel.visible = false;
        }

        // A touch on the left half sets the first component to -5, and one on the right sets it to
        // 5. The getLinearVelocity().y component is kept as it was.
        if (screenX <= Gdx.graphics.getWidth() / 2) {
            player.body.setLinearVelocity(-5.0f, player.body.getLinearVelocity().y);
        } else {
            player.body.setLinearVelocity(5.0f, player.body.getLinearVelocity().y);
        }

        // Returning false lets other processors in the multiplexer also receive the touch.
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }

    @Override
    public void beginContact(Contact contact) {
        Fixture fixtureA = contact.getFixtureA();
        Fixture fixtureB = contact.getFixtureB();
        Fixture stoodFixture = null;

        // If the other fixture has isSensor() false, the contact counts as a landing. The player is
        // pushed with a second component of 7 and two more platforms are queued.
        if ((fixtureA == player.fixture) && (!fixtureB.isSensor())) {
            stoodFixture = fixtureB;
        } else if ((fixtureB == player.fixture) && (!fixtureA.isSensor())) {
            stoodFixture = fixtureA;
        }

        if (stoodFixture != null) {
            player.onGround = true;
            spawnPending = true;
            game.assets.playSound(Assets.jumpLandingSound);
            player.body.setLinearVelocity(player.body.getLinearVelocity().x, 7.0f);
        } else if ((fixtureA.isSensor()) && (fixtureA != player.fixture)) {
            coinScore.addValue(10);
            // The coin must leave the coins list before its userData becomes a Boolean. Otherwise draw
            // would cast the Boolean to TextureRegion.
            coins.remove(fixtureA.body);
            fixtureA.body.userData = Boolean.TRUE;
            game.assets.playSound(Assets.popSound);
        } else if ((fixtureB.isSensor()) && (fixtureB != player.fixture)) {
            coinScore.addValue(10);
            coins.remove(fixtureB.body);
            fixtureB.body.userData = Boolean.TRUE;
            game.assets.playSound(Assets.popSound);
        }
    }

    @Override
    public void endContact(Contact contact) {
        Fixture fixtureA = contact.getFixtureA();

        // Any contact involving player.fixture that ends clears onGround, whatever the other
        // fixture was.
        if ((contact.getFixtureB() == player.fixture) || (fixtureA == player.fixture)) {
            player.onGround = false;
        }
    }

    @Override
    public void cleanup() {
        // Each asset is unloaded only if it is loaded. The world goes too: Exit leaves this screen
        // for good, and show() builds a new world.
        if (game.assets.isLoaded(Assets.bunnyhopAtlas.fileName)) {
            game.assets.unload(Assets.bunnyhopAtlas.fileName);
        }

        if (game.assets.isLoaded(Assets.popSound.fileName)) {
            game.assets.unload(Assets.popSound.fileName);
        }

        if (game.assets.isLoaded(Assets.jumpLandingSound.fileName)) {
            game.assets.unload(Assets.jumpLandingSound.fileName);
        }

        // Disposing the world frees every body still in it.
        world.dispose();
    }
}
