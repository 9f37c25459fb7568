/*
 * Draws the crash round as an actor: a blue background, an orange quadratic Bezier from startPoint
 * through controlPoint to endPoint, and a centered text layout. Other code moves the curve points,
 * multiplier and layout text; crash() ends a round by fixing the multiplier to crashPoint, setting
 * the CRASHED state and notifying the listener. The state holds one of the CrashState constants.
 */
package com.ralrotix.casehero.crash.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Pools;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.widgets2.StoredFloat;

import java.util.Locale;

public final class CrashGraph extends Actor {
    /**
     * Volatile so a state written on another thread is seen by the render thread.
     */
    public volatile int state;

    public BitmapFont font;
    private CaseHeroGame game;
    public GlyphLayout layout;
    public StoredFloat crashPoint;

    private Vector2 prevPoint = new Vector2();
    private Vector2 nextPoint = new Vector2();
    Vector2 startPoint = new Vector2();
    public Vector2 controlPoint = new Vector2();
    public Vector2 endPoint = new Vector2();
    public StoredFloat multiplier = new StoredFloat(0f);
    Vector2 unusedPoint = new Vector2();

    public float pendingTime;
    public CrashListener listener;

    public CrashGraph(CaseHeroGame game) {
        this.game = game;
        font = game.assets.get(Assets.largestFont);
        layout = new GlyphLayout(font, "connecting..");
        crashPoint=new StoredFloat(0f);
        setSize(700f, 500f);
    }

    // Point on the quadratic Bezier curve p0-p1-p2 at t
    private static Vector2 bezier(float t, Vector2 p0, Vector2 p1, Vector2 p2) {
        Vector2 v = new Vector2();

        // At t = 0.5 the weights are 0.25, 0.5 and 0.25, the point midway along the curve.
        v.x = (float) Math.pow(1 - t, 2) * p0.x + 2 * t * (1 - t) * p1.x + (float) Math.pow(t, 2) * p2.x;
        v.y = (float) Math.pow(1 - t, 2) * p0.y + 2 * t * (1 - t) * p1.y + (float) Math.pow(t, 2) * p2.y;
        return v;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        game.skin.getDrawable("blue").draw(batch, x, y, width, height);

        // The batch is ended so the ShapeRenderer can draw, and begun again afterwards for the
        // text.
        batch.end();
        // Lines are drawn only when clipping to the actor's bounds succeeds; the pushed scissor is
        // popped and freed afterwards.
        if (clipBegin()) {
            Gdx.gl.glLineWidth(6);
            prevPoint.set(bezier(0f, startPoint, controlPoint, endPoint));
            // i = 0 gives a zero-length segment from the start point, so the curve is 25 segments
            // from t = 0 to t = 1.
            for (int i = 0; i <= 25; i++) {
                game.shapeRenderer.setProjectionMatrix(stage.viewport.camera.combined);
                game.shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                game.shapeRenderer.setColor(Color.valueOf("#ff8f00"));

                nextPoint.set(bezier(i / 25f, startPoint, controlPoint, endPoint));
                game.shapeRenderer.line(prevPoint.x, prevPoint.y, nextPoint.x, nextPoint.y, game.shapeRenderer.color, game.shapeRenderer.color);
                prevPoint.set(nextPoint);

                game.shapeRenderer.end();
            }
            Pools.free(ScissorStack.popScissors());
            Gdx.gl.glLineWidth(1);
        }
        batch.begin();

        if(state==CrashState.CRASHED){
            font.setColor(Color.RED);
            // GlyphLayout takes the font color when the text is set, so the crash text stays red
            // while the font is set back to white for later drawing.
            layout.setText(font,"Crashed\n@"+String.format(Locale.US,"%.2f",multiplier.getValue())+"x");
            font.setColor(Color.WHITE);
        }

        // The offsets 350 and 250 are half of the 700 by 500 size set in the constructor, which
        // centers the text.
        font.draw(batch, layout, x + 350 - layout.width / 2, y + 250 + layout.height / 2);
    }

    public final void crash() {
        // The multiplier is set before the volatile state write, so a draw that reads CRASHED also
        // shows the final value.
        multiplier.setValue(crashPoint.getValue());
        state = CrashState.CRASHED;
        if (listener != null) {
            listener.onCrash();
        }
    }

    public static final class CrashState {
        protected CrashState(){}
        public static final int IDLE = 1;
        public static final int ACTIVE = 2;
        public static final int CRASHED = 3;
        /**
         * values() returns a copy, so callers cannot change this array.
         */
        private static final int[] VALUES = {IDLE, ACTIVE, CRASHED};

        public static int[] values() {
            return VALUES.clone();
        }
    }

    public interface CrashListener {
        void onRunning();
        void onCrash();
        void onCountdown();
    }
}
