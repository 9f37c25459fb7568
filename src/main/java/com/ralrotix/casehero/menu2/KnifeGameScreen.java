/*
 * A dodging minigame that waits for a first touch, which sets started and touchStartTime. While
 * the finger is held, update spawns knives falling from above at a rising rate, and after 2 s also
 * cases that appear at random spots. Each item is checked against the current pointer position.
 * Touching a knife, lifting the finger, or reaching 350 points ends the round through endGame.
 * Touching a case adds 10 points and briefly shows a bonus label. Knives are taken from itemPool,
 * and onRestart returns the screen to the waiting state with an empty field.
 */
package com.ralrotix.casehero.menu2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Pool;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.actors.BaseActor;
import com.ralrotix.casehero.actors.FadingActor;
import com.ralrotix.casehero.actors.FallingActor;
import com.ralrotix.casehero.menu.QuestManager;
import com.ralrotix.casehero.widgets2.StoredInt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public final class KnifeGameScreen extends MinigameScreen implements InputProcessor {

    private StoredInt score = new StoredInt(0);
    private Label scoreLabel;

    private TiledDrawable background;

    private Label startLabel;
    /**
     * Set by the first touch. elapsedMillis and both spawn times are measured from it.
     */
    private long touchStartTime;
    private long elapsedMillis;

    private boolean started;

    /**
     * Filled in show, not in the constructor. A region whose name contains "knife" counts as a
     * knife even if it also contains "case".
     */
    private ArrayList<TextureRegion> knifeRegions = new ArrayList<TextureRegion>();
    private ArrayList<TextureRegion> caseRegions = new ArrayList<TextureRegion>();

    private Random random = new Random();
    private ArrayList<BaseActor> flyingItems = new ArrayList<BaseActor>();

    /**
     * Pointer position in stage coordinates, refreshed each update and tested against every item's
     * bounds.
     */
    private Vector3 touchPoint = new Vector3();

    private Label bonusLabel;

    /**
     * Spawn deadlines in milliseconds since touchStartTime. They are reset to zero on restart, so
     * the first knife spawns at once.
     */
    private long nextKnifeTime;
    private long nextCaseTime;

    public KnifeGameScreen(CaseHeroGame game) {
        super(game);

        scoreLabel = new Label("[#ff8f00]"+game.texts.translate("minigames_score")+":[] 0", game.skin, "large");
        scoreLabel.setPosition(80, stage.viewport.worldHeight - 100);
        stage.addActor(scoreLabel);

        startLabel = new Label(game.texts.translate("knife_game_touch_to_start"), game.skin, "large");
        startLabel.setPosition(stage.viewport.worldWidth/2f - startLabel.width/2f, stage.viewport.worldHeight/2f - startLabel.height/2f);
        showStartHint();
        stage.addActor(startLabel);

        bonusLabel = new Label("[#ff8f00]+[]10", game.skin);
        bonusLabel.visible = false;
        stage.addActor(bonusLabel);
    }

    @Override
    public void show() {
        super.show();

        addProcessor(this);
        for (TextureAtlas.AtlasRegion region : game.assets.get(Assets.itemsAtlas).regions) {
            if (region.name.contains("knife")) {
                knifeRegions.add(region);
            } else if (region.name.contains("case")) {
                caseRegions.add(region);
            }
        }
        background = new TiledDrawable(new TextureRegion(game.assets.get(Assets.mainAtlas).findRegion("bg")));
    }

    @Override
    public void update(float delta) {
        if(!started) return;

        // The pointer is read every frame rather than from events, so holding a finger still over
        // a knife's path still counts as a hit.
        camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0), 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        if(resultShown)
            return;

        elapsedMillis = System.currentTimeMillis() - touchStartTime;
        scoreLabel.setText("[#ff8f00]"+ game.texts.translate("minigames_score") + ":[] " + Long.toString(TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) + score.getValue()));

        // 350 points end the round.
        if(score.getValue() >= 350){
            endGame();
            return;
        }

        if(nextKnifeTime <= elapsedMillis) {
            FallingActor actor = itemPool.obtain();
            // Knife x is in [-100, worldWidth], and it starts 100 above the top. Speed is a base
            // of 650 to 1799 times 1 + seconds/50, which steps to 2 at 50 s and 3 at 100 s. For
            // example, at 75 s a base of 1650 gives 3300.
            actor.spawn(knifeRegions.get(random.nextInt(knifeRegions.size())),
                    random.nextInt((int) stage.viewport.worldWidth + 1 + 100) - 100,
                    stage.viewport.worldHeight + 100,
                    MathUtils.round((random.nextInt(1150) + 650) * (1 + TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) / 50)),
                    random.nextBoolean());
            flyingItems.add(actor);
            // a knife every 200 ms, every 60 ms after the first 100 seconds
            long fastPhase = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) / 100;
            if (fastPhase > 1) fastPhase = 1;
            // Before 100 s fastPhase is 0, giving 60 + 140 = 200 ms. From 100 s on it is capped at
            // 1, giving 60 ms.
            nextKnifeTime = elapsedMillis + (60 + ((1 - fastPhase) * 140));
        }

        // Cases appear only 2 s after the start. After that, the next case is due after a random 0
        // to 3999 ms.
        if (nextCaseTime <= elapsedMillis && (touchStartTime + TimeUnit.SECONDS.toMillis(2) <= System.currentTimeMillis())) {
            FadingActor actor = new FadingActor();
            actor.spawn(caseRegions.get(random.nextInt(caseRegions.size())),
                    random.nextInt((int) stage.viewport.worldWidth - 236),
                    random.nextInt((int) stage.viewport.worldHeight - 171));
            flyingItems.add(actor);
            nextCaseTime = elapsedMillis + (random.nextInt(4000));
        }

        for (Iterator<BaseActor> iterator = flyingItems.iterator(); iterator.hasNext(); ) {
            BaseActor actor = iterator.next();
            actor.update(delta);

            float x = touchPoint.x;
            float y = touchPoint.y;
            // The touch point is in world units, the same space the actors are spawned in.
            if (actor.bounds.contains(x, y)) {
                if(actor instanceof FallingActor){
                    game.assets.playSound(Assets.knifeHitSound);
                    endGame();
                }else{
                    game.assets.playSound(Assets.popSound);
                    score.addValue(10);
                    // The offsets are half of 236 and 171, which centres the label on the case.
                    // The label is shown for 2 s and then hidden.
                    bonusLabel.setPosition(actor.x + 118 - bonusLabel.width/2f, actor.y + 85.5f - bonusLabel.height/2f);
                    bonusLabel.addAction(Actions.sequence(Actions.visible(true), Actions.delay(2f), Actions.visible(false)));
                    iterator.remove();
                }
            }

            // Items that fall below -500 go back to the pool and leave the list.
            if (actor.y <= -500) {
                itemPool.free((FallingActor) actor);
                iterator.remove();
            }
        }
    }

    @Override
    public void draw() {
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        game.batch.setProjectionMatrix(stage.viewport.camera.combined);
        game.batch.begin();
        float w = stage.viewport.worldWidth;
        float h = stage.viewport.worldHeight;
        // The tiled background fills exactly the visible area around the camera centre.
        background.draw(game.batch, camera.position.x - w / 2, camera.position.y - h / 2, w, h);

        for (BaseActor actor : flyingItems) {
            actor.draw(game.batch);
        }
        game.batch.end();
        stage.draw();
    }

    @Override
    public void cleanup() {
        if(game.assets.isLoaded(Assets.knifeHitSound.fileName)) game.assets.unload(Assets.knifeHitSound.fileName);
        if(game.assets.isLoaded(Assets.knifeDeploySound.fileName)) game.assets.unload(Assets.knifeDeploySound.fileName);
        if(game.assets.isLoaded(Assets.popSound.fileName)) game.assets.unload(Assets.popSound.fileName);
    }

    @Override
    protected void onRestart() {
        // started is false again, so update does nothing until the next touchDown.
        started = false;
        nextKnifeTime = 0;
        nextCaseTime = 0;
        elapsedMillis = 0;
        scoreLabel.setText("[#ff8f00]" + game.texts.translate("minigames_score") + ":[] 0");
        showStartHint();
        flyingItems.clear();
        score.setValue(0);
    }

    /**
     * Supplies FallingActor instances for knives. newObject runs only when no freed actor is
     * available.
     */
    private final Pool<FallingActor> itemPool = new Pool<FallingActor>() {
        @Override
        public FallingActor newObject() {
            return new FallingActor();
        }
    };

    private void showStartHint() {
        // Resets alpha to 1 at once, then loops: hold 1 s, fade out over 2 s, wait 0.4 s, snap
        // back. touchDown clears the loop.
        startLabel.addAction(Actions.alpha(1f, 0f, null));
        startLabel.visible = true;
        startLabel.addAction(Actions.forever(Actions.sequence(Actions.delay(1f), Actions.alpha(0f, 2f, null), Actions.delay(0.4f), Actions.alpha(1f, 0f, null))));
    }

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
        // Only the first touch starts the round. Returning false lets other processors receive the
        // event too.
        if (!started) {
            game.assets.playSound(Assets.knifeDeploySound);
            startLabel.visible = false;
            touchStartTime = System.currentTimeMillis();
            startLabel.clearActions();
            started = true;
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
            // Ends the round unless it has already ended, whether or not it has started.
            endGame();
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

    /**
     * Ends the round through endGame. The field reset happens in onRestart.
     */
    public void restart() {
        endGame();
    }

    private void endGame(){
        // Once the round has ended, a lifted finger or a second knife records nothing more.
        if(resultShown)
            return;

        game.mainScreen.quests.questManager.progress(QuestManager.QuestType.MINIGAME, score.getValue(), true);
        // Same rewards as the flying game, but the second value is doubled. For example, score 70
        // after 40 s gives 2.8 + 0.22 ≈ 3.02, then 2 × 2 = 4, then 11 + 10 = 21.
        showResult(((float)score.getValue() / 25) + ((float)TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) / 180),
                Math.round((float) score.getValue() / 35) * 2,
                Math.round(score.getValue() / 6 + ((float)TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) / 4)));
    }
}
