/*
 * Builds the rendering objects, the saved state and the popup layer in create, starts on the ad
 * loading screen, and ties sign-in to the first switch to the main screen. Each frame draws the
 * current screen, advances the interstitial countdown, and then draws the popup stage on top.
 */
package com.ralrotix.casehero;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.ads.ClearBusyIfIdle;
import com.ralrotix.casehero.ads.ItemCatalog;
import com.ralrotix.casehero.ads.ItemTable;
import com.ralrotix.casehero.ads.Platform;
import com.ralrotix.casehero.ads.PopupManager;
import com.ralrotix.casehero.ads.SaveManager;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.menu2.AdLoadingScreen;
import com.ralrotix.casehero.menu2.MainScreen;
import com.ralrotix.casehero.widgets2.Settings;

/**
 * The libGDX game. backend and gameState exist from construction, because GameBackend is built
 * before libGDX starts; the rest is made in create(). texts and catalog are set by
 * AdLoadingScreen once the assets are loaded.
 */
public class CaseHeroGame extends Game {
    /**
     * Not assigned in this class; render posts the interstitial through it, so it must be set
     * before a countdown ends.
     */
    public Platform platform;
    public DatabaseManager backend = new DatabaseManager(this);
    public SaveManager gameState = new SaveManager();
    public Assets assets;
    public ItemTable texts;
    public ItemCatalog catalog;
    public Skin skin;
    public SpriteBatch batch;
    public ShapeRenderer shapeRenderer;
    public PopupManager popupManager;
    public MainScreen mainScreen;

    @Override
    public void create() {
        batch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();
        assets = new Assets();
        skin = new Skin();
        // Loaded before anything reads gameData, which here is the sound setting.
        gameState.load();
        Settings.soundEnabled = gameState.gameData.isSoundEnabled();
        popupManager = new PopupManager(this);
        mainScreen = new MainScreen(this);
        // Set last, once every field the screens use exists.
        setScreen(new AdLoadingScreen(this));
    }

    @Override
    public void setScreen(com.badlogic.gdx.Screen screen) {
        super.setScreen(screen);
        // Sign-in waits for the main screen, whose parts queue the on-signed-in actions; one
        // reported earlier returned early, so it is tried again.
        if (screen == mainScreen && !gameState.readyForSignIn) {
            // The flag is never cleared here, so signIn runs only on the first switch to the main
            // screen.
            gameState.readyForSignIn = true;
            backend.api.signIn();
        }
    }

    @Override
    public void render() {
        super.render();
        // The ad countdown started by PopupManager.startAdCountdown: two seconds, then the ad.
        if (popupManager.countdownActive) {
            long left = popupManager.countdownEnd - System.currentTimeMillis();
            if (left > 0) {
                // (left + 999) / 1000 rounds up to whole seconds: 1500 ms left shows 2 and 1 ms
                // shows 1, so 0 is never shown. The bracketed tags are label colour markup.
                popupManager.countdownLabel.setText("An [#ff8f00]AD[] will show in: [#ff8f00]" + (left + 999) / 1000 + "[] seconds");
            } else {
                // Cleared before posting so the ad is posted once, not on every later frame.
                popupManager.countdownActive = false;
                // Posted through the platform so that showInterstitial, and ClearBusyIfIdle right
                // after it, run on the thread the platform chooses.
                platform.post(new Runnable() {
                    @Override public void run() {
                        backend.api.getAdController().showInterstitial();
                        new ClearBusyIfIdle(popupManager).run();
                    }
                });
            }
        }
        // The stage acts and draws after super.render, so popups appear over the current screen.
        popupManager.stage.act(Gdx.graphics.getDeltaTime());
        popupManager.stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // false leaves the popup camera where it is instead of centring it.
        popupManager.stage.viewport.update(width, height, false);
    }
}
