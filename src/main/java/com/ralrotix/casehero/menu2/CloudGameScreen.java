/*
 * A side-scrolling flying minigame in which gravity pulls the player down, a tap lifts it, and a
 * crash into a tube or the edge of the band ends the round. Each frame, update follows the player
 * with a second camera. It also moves clouds, tubes and case pickups from behind the player to
 * ahead of it, and updates the score label. The label shows whole seconds since startTime plus 15
 * points per collected case. draw paints a gradient sky with the screen camera, then the world
 * with the follow camera, then the stage on top. onRestart puts the player back at the origin and
 * rebuilds the starting layout.
 */
package com.ralrotix.casehero.menu2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.menu.QuestManager;
import com.ralrotix.casehero.sprites.Chicken;
import com.ralrotix.casehero.sprites.ScrollingSprite;
import com.ralrotix.casehero.sprites.SpriteInfo;
import com.ralrotix.casehero.sprites.Tube;
import com.ralrotix.casehero.widgets2.StoredInt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public final class CloudGameScreen extends MinigameScreen {

    /**
     * Milliseconds since startTime. It is updated only while resultShown is false, so it stops
     * changing once the result is shown, and endGame uses it for the time part of the rewards.
     */
    private long elapsedMillis;

    private StoredInt score = new StoredInt(0);
    private Label scoreLabel;
    private long startTime = System.currentTimeMillis();

    /**
     * Camera for world sprites that tracks the player horizontally. The sky and the stage use the
     * base camera instead.
     */
    private OrthographicCamera followCamera;

    private ScrollingSprite farCloud;
    private ScrollingSprite nearCloud;

    private Random random;
    /**
     * Regions from the items atlas whose name contains "case_". Every pickup draws a random region
     * from this list, so it must not be empty, because Random.nextInt(0) throws.
     */
    private List<TextureRegion> caseRegions;
    private List<Tube> obstacles;
    private List<SpriteInfo> caseItems;

    Chicken player;

    public CloudGameScreen(CaseHeroGame game) {
        super(game);

        scoreLabel = new Label("[#ff8f00]"+game.texts.translate("minigames_score")+":[] 0", game.skin, "large");
        scoreLabel.setPosition(80, stage.viewport.worldHeight - 100);
        stage.addActor(scoreLabel);

        followCamera = new OrthographicCamera(camera.viewportWidth, camera.viewportHeight);

        player = new Chicken(game.assets);

        random = new Random();

        obstacles = new ArrayList<Tube>();
        caseItems = new ArrayList<SpriteInfo>();

        farCloud = new ScrollingSprite(game.assets, 800, 300, 40, "cloud2");
        nearCloud = new ScrollingSprite(game.assets, 900, 250, 90, "cloud1");
        // Three tubes spaced 1400 apart, each with a vertical offset in [-200, 199]. Later tubes
        // are recycled in update rather than created anew.
        obstacles.add(new Tube(game.assets, 1400, random.nextInt(400) - 200));
        obstacles.add(new Tube(game.assets, 2800, random.nextInt(400) - 200));
        obstacles.add(new Tube(game.assets, 4200, random.nextInt(400) - 200));

        addProcessor(new InputAdapter(){

            @Override
            public boolean touchDown (int x, int y, int pointer, int button) {
                // A tap sets the upward velocity rather than adding to it, so quick taps do not
                // stack. Taps after a crash are ignored.
                if(!player.flipped)
                    player.velocity.y = 1800;
                return true;
            }
        });

        caseRegions = new ArrayList<TextureRegion>();
        for (TextureAtlas.AtlasRegion region : game.assets.get(Assets.itemsAtlas).regions) {
            if(region.name.contains("case_")){
                caseRegions.add(region);
            }
        }

        // Pickups start at x 1900, 3300 and 4700, which is 500 past each tube, with y in [-400,
        // 399].
        caseItems.add(new SpriteInfo(caseRegions.get(random.nextInt(caseRegions.size())), 1900, random.nextInt(800)-400));
        caseItems.add(new SpriteInfo(caseRegions.get(random.nextInt(caseRegions.size())), 3300, random.nextInt(800)-400));
        caseItems.add(new SpriteInfo(caseRegions.get(random.nextInt(caseRegions.size())), 4700, random.nextInt(800)-400));
    }

    @Override
    public void update(float delta) {
        // The camera looks 200 units ahead of the player, and its y stays at 0, so the view never
        // follows vertical movement.
        followCamera.position.set(player.position.x + 200, 0, 0);
        followCamera.update();

        farCloud.update(delta);
        nearCloud.update(delta);

        // A cloud more than 2000 units behind jumps 1500 ahead. For example, with the player at
        // 10000, a cloud at 8000 moves to 11500.
        if(farCloud.position.x<= player.position.x - 2000)
            farCloud.position.x = player.position.x + 1500;
        if(nearCloud.position.x<= player.position.x - 2000)
            nearCloud.position.x = player.position.x + 1500;

        // Leaving the band between -780 and 780 counts as a crash. The flipped check makes the
        // crash fire only once per round.
        if((player.position.y <= - 780 || player.position.y >= 780) && !player.flipped){
            player.flipped = true;
            endGame();
            game.assets.playSound(Assets.chickenSound);
        }

        for (Iterator<Tube> iterator = obstacles.iterator(); iterator.hasNext(); ) {
            Tube tube = iterator.next();
            // A tube can hit only once its left edge is before the player's right edge. After
            // that, the player's circle is tested against either tube rectangle.
            boolean intersect = (tube.position.x < player.position.x + player.frameWidth && (Intersector.overlaps(player.bounds, tube.topBounds)
                    || Intersector.overlaps(player.bounds, tube.bottomBounds)));
            if(intersect && !player.flipped) {
                player.flipped = true;
                endGame();
                game.assets.playSound(Assets.chickenSound);
            }

            // A tube more than 2000 behind moves 1800 ahead and keeps its old y, so its gap height
            // repeats. Its bounds must be reset here to match. Each hit box is pulled 60 units
            // away from the gap compared with the drawn sprite.
            if(tube.position.x <= player.position.x - 2000){
                float newX = player.position.x + 1800;
                float y = tube.position.y;

                tube.position.x = newX;
                tube.position.y = y;

                tube.topBounds.set(newX, y + tube.gap + 60, tube.width, tube.height);
                tube.bottomBounds.set(newX, y-tube.height-tube.gap, tube.width, tube.height-60);
            }
        }

        // Set when any pickup is removed. Only one replacement is added per frame, even if two
        // pickups were removed.
        boolean nextCase = false;
        for (Iterator<SpriteInfo> iterator = caseItems.iterator(); iterator.hasNext(); ) {
            SpriteInfo caseItem = iterator.next();
            // index is the rotation angle passed to draw, so the case turns 100 degrees per
            // second.
            caseItem.index += delta * 100;
            // Hit circle of radius 90 centred 100 units right of and above the sprite's position.
            caseItem.bounds.set(caseItem.position.x + 100, caseItem.position.y + 100, 90);

            boolean intersect = (caseItem.position.x < player.position.x + player.frameWidth && (Intersector.overlaps(player.bounds, caseItem.bounds)));
            if(intersect){
                score.addValue(15);
                iterator.remove();
                nextCase = true;
                game.assets.playSound(Assets.popSound);
            }

            if(caseItem.position.x <= player.position.x - 2000){
                nextCase = true;
                iterator.remove();
            }
        }
        // The replacement pickup spawns 1900 ahead of the player with y in [-400, 399].
        if(nextCase) caseItems.add(new SpriteInfo(caseRegions.get(random.nextInt(caseRegions.size())), player.position.x + 1900, random.nextInt(800)-400));

        // After a crash, both velocity components are reset each frame to -2400 * delta. At 60 fps
        // this is about -40, which moves the player down and left by roughly 0.67 units per frame.
        if(player.flipped) {
            player.velocity.y = -2400 * delta;
            player.velocity.x = player.velocity.y;
        }
        else
            player.velocity.y -= 4000 * delta;

        player.position.x += (player.velocity.x * delta);
        player.position.y += (player.velocity.y * delta);
        // Player hit circle of radius 52, offset (100, 110) from the sprite corner.
        player.bounds.set(player.position.x+100, player.position.y+110, 52);

        if(!resultShown) {
            elapsedMillis = System.currentTimeMillis() - startTime;
            // Whole seconds plus case points. For example, 12.9 s with 2 cases shows 12 + 30 = 42.
            scoreLabel.setText("[#ff8f00]" + game.texts.translate("minigames_score") + ":[] " + Long.toString(TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) + score.getValue()));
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
        game.shapeRenderer.rect(camera.viewportWidth, camera.viewportHeight, Color.valueOf("d4ecf8"), Color.valueOf("d4ecf8"), Color.valueOf("94d4f0"), Color.valueOf("94d4f0"));
        game.shapeRenderer.end();

        // World sprites use the follow camera, so their coordinates are world positions.
        game.batch.setProjectionMatrix(followCamera.combined);
        game.batch.begin();

        farCloud.draw(game.batch);
        nearCloud.draw(game.batch);

        // a crashed chicken is drawn tipped over, otherwise the frame follows the vertical direction
        if (player.flipped) {
            // A fixed 190-degree rotation about the frame centre.
            game.batch.draw(player.frames[1], player.position.x, player.position.y, player.frameWidth / 2, player.frameHeight / 2, player.frameWidth, player.frameHeight, 1, 1, 190);
        } else if (player.velocity.y >= 0) {
            game.batch.draw(player.frames[1], player.position.x, player.position.y, player.frameWidth / 2, player.frameHeight / 2, player.frameWidth, player.frameHeight, 1, 1, player.rotation);
        } else {
            game.batch.draw(player.frames[0], player.position.x, player.position.y, player.frameWidth / 2, player.frameHeight / 2, player.frameWidth, player.frameHeight, 1, 1, player.rotation);
        }

        for (Tube tube : obstacles) {
            game.batch.draw(tube.sprite, tube.position.x, tube.position.y + tube.gap);
            game.batch.draw(tube.sprite, tube.position.x, tube.position.y - tube.height - tube.gap);
        }

        for (SpriteInfo caseItem : caseItems) {
            game.batch.draw(caseItem.sprite, caseItem.position.x, caseItem.position.y, caseItem.width/2, caseItem.height/2, caseItem.width, caseItem.height, 1, 1, caseItem.index);
        }

        game.batch.end();

        // The projection is switched back to the screen camera so the stage overlay is drawn
        // unscrolled.
        game.batch.setProjectionMatrix(camera.combined);
        stage.draw();
    }

    @Override
    public void cleanup() {
        // Each asset is unloaded only if it is still loaded, so calling cleanup twice does no
        // harm.
        if(game.assets.isLoaded(Assets.flappyAtlas.fileName)) game.assets.unload(Assets.flappyAtlas.fileName);
        if(game.assets.isLoaded(Assets.chickenSound.fileName)) game.assets.unload(Assets.chickenSound.fileName);
        if(game.assets.isLoaded(Assets.popSound.fileName)) game.assets.unload(Assets.popSound.fileName);
    }

    /**
     * Reports quest progress and shows the result. It uses only case points, not the displayed
     * total.
     */
    private void endGame(){
        game.mainScreen.quests.questManager.progress(QuestManager.QuestType.MINIGAME, score.getValue(), true);
        // First value: score/25 + seconds/180. Second: round(score/35). Third: round(score/6 with
        // integer division, plus seconds/4). For example, score 30 after 60 s gives 1.2 + 0.33 ≈
        // 1.53, then 1, then 5 + 15 = 20.
        showResult(((float)score.getValue() / 25) + ((float)TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) / 180),
                Math.round((float) score.getValue() / 35),
                Math.round(score.getValue() / 6 + ((float)TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) / 4)));
    }

    @Override
    public void onRestart() {
        // Brings the round back to its starting layout. startTime is reset last so the timer
        // counts from the end of the reset.
        obstacles.clear();
        score.setValue(0);
        player.flipped = false;
        followCamera.position.x = 0;
        player.position.x = 0;
        player.position.y = 0;
        // Zero radius until the next update rebuilds the circle at the player's position.
        player.bounds.set(0, 0, 0);
        // Horizontal speed is 850 units/s for the whole round, until a crash overwrites it.
        player.velocity.x = 850;
        player.velocity.y = 0;

        farCloud = new ScrollingSprite(game.assets, 800, 300, 40, "cloud2");
        nearCloud = new ScrollingSprite(game.assets, 900, 250, 90, "cloud1");
        obstacles.add(new Tube(game.assets, 1400, random.nextInt(400) - 200));
        obstacles.add(new Tube(game.assets, 2800, random.nextInt(400) - 200));
        obstacles.add(new Tube(game.assets, 4200, random.nextInt(400) - 200));

        caseItems.clear();
        caseItems.add(new SpriteInfo(caseRegions.get(random.nextInt(caseRegions.size())), 1900, random.nextInt(800)-400));
        caseItems.add(new SpriteInfo(caseRegions.get(random.nextInt(caseRegions.size())), 3300, random.nextInt(800)-400));
        caseItems.add(new SpriteInfo(caseRegions.get(random.nextInt(caseRegions.size())), 4700, random.nextInt(800)-400));

        startTime = System.currentTimeMillis();
    }

    /**
     * Only ends the round through endGame. Resetting the field is done in onRestart.
     */
    public void restart() {
        endGame();
    }
}
