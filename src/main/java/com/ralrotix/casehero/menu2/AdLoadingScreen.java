/*
 * Loads the game's fonts, atlases, sounds, language bundle and saved music track through the
 * shared asset manager while drawing a progress bar, plus a background image on wide screens or
 * iOS. show() registers the FreeType loaders and queues every asset. update() eases the displayed
 * progress toward the manager's real progress. Once the ready flag is set and update() returns
 * true, it builds the text table, catalog, skin and hidden ad countdown popup, switches to the
 * main screen, posts the background unload and initializes the ad controller. resize() keeps the
 * viewport and the background geometry in step with the window.
 */
package com.ralrotix.casehero.menu2;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.ads.ItemCatalog;
import com.ralrotix.casehero.ads.ItemTable;
import com.ralrotix.casehero.ads.PopupManager;
import com.ralrotix.casehero.ads.ResetBusyFlag;
import com.ralrotix.casehero.ads.ResetBusyFlagTask;

public final class AdLoadingScreen extends BaseScreen {

	/**
	 * Background image; it stays null unless show() loaded it, and draw() then skips the
	 * background entirely.
	 */
	private Texture texture;
	/**
	 * Displayed loading fraction from 0 to 1, eased toward the asset manager's progress rather
	 * than jumping to it.
	 */
	private float progress;
	/**
	 * Window width, used as both sides of the square background quad.
	 */
	private int screenWidth;
	/**
	 * Vertical shift that centres the square background on the window; see resize() for the
	 * arithmetic.
	 */
	private float offsetY;
	/**
	 * A new OrthographicCamera sits at the origin, so this one sees x from -960 to 960 and y from
	 * -540 to 540; the progress bar coordinates in draw() rely on that.
	 */
	private OrthographicCamera camera = new OrthographicCamera(1920f, 1080f);
	private com.badlogic.gdx.utils.c.b_2 viewport = new com.badlogic.gdx.utils.c.b_2(camera);

	public AdLoadingScreen(CaseHeroGame caseHeroGame) {
		super(caseHeroGame);
	}

	@Override
	public void update(float dt) {

		// The && short-circuits, so update() is only called while ready is true; after the flag is
		// cleared, this block cannot run again.
		if (game.assets.ready && game.assets.update()) {

			// Prevent double call
			game.assets.ready = false;

			game.texts = new ItemTable(game.assets);

			game.catalog = new ItemCatalog(game);

			// Load font into skin
			game.skin.add("font-small", game.assets.get(Assets.smallFont));
			game.skin.add("font-small-shadow", game.assets.get(Assets.smallShadowFont));
			game.skin.add("font-medium", game.assets.get(Assets.mediumFont));
			game.skin.add("font-large", game.assets.get(Assets.largeFont));

			// Markup lets the colour tags such as [#ff8f00] in label text, like the countdown
			// label below, render as colours instead of literal text.
			game.assets.get(Assets.smallFont).data.markupEnabled = true;
			game.assets.get(Assets.smallShadowFont).data.markupEnabled = true;
			game.assets.get(Assets.mediumFont).data.markupEnabled = true;
			game.assets.get(Assets.largeFont).data.markupEnabled = true;

			// Load atlas into skin
			game.skin.addRegions(game.assets.get(Assets.mainAtlas));
			// Run after the fonts and atlas regions are added, because the skin JSON refers to
			// those resources by name.
			game.skin.load(Gdx.files.internal("uiskin.json"));

			// Build the hidden ad countdown popup and hook it to the ad service
			PopupManager popupManager = game.popupManager;
			Table popup = new Table(popupManager.game.skin);
			popup.setBackground("main_container");
			popup.fillParent = true;
			popup.touchable = Touchable.enabled;
			// The popup starts hidden but fills its parent and accepts touches, so when it is
			// shown it covers the stage and takes input.
			popup.visible = false;
			Table box = new Table(popupManager.game.skin);
			box.setBackground("blue");
			popupManager.countdownLabel = new Label("An [#ff8f00]AD[] will show in: [#ff8f00]2[] seconds",
					popupManager.game.skin, "small");
			box.add(popupManager.countdownLabel);
			popup.add(box).expand().fill();
			popupManager.stage.addActor(popup);
			// Both the shown and the failed interstitial callbacks are given handlers built from
			// the popup manager.
			popupManager.game.backend.api.getAdController().setOnInterstitialShown(new ResetBusyFlag(popupManager));
			popupManager.game.backend.api.getAdController().setOnInterstitialFailed(new ResetBusyFlagTask(popupManager));

			game.setScreen(game.mainScreen);

			// postRunnable runs the unload at the start of a later frame, after the screen switch
			// above has taken effect.
			Gdx.app.postRunnable(new UnloadLoadingBackground(this));

			game.backend.api.getAdController().initialize();
		}

		// Moves 10% of the remaining gap on each call; for example, with a real progress of 0.5 it
		// goes 0 → 0.05 → 0.095.
		progress = Interpolation.linear.apply(progress, game.assets.getProgress(), 0.1f);
	}

	@Override
	public void draw() {

		Gdx.gl.glClearColor(25f / 255f, 30f / 255f, 36f / 255f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Writes the quad straight into the batch's vertex array instead of calling a draw method.
		if (texture != null) {
			game.batch.begin();

			// Draws the background at (0, offsetY) with size screenWidth x screenWidth
			SpriteBatch batch = game.batch;
			if (!batch.drawing) {
				throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
			}
			float[] vertices = batch.vertices;
			// Switching textures flushes the pending vertices, and a full buffer (idx == length)
			// is flushed before 20 more floats are written.
			if (texture != batch.lastTexture) {
				batch.switchTexture(texture);
			} else if (batch.idx == vertices.length) {
				batch.flush();
			}
			// The quad is a square, screenWidth on each side, starting at y = offsetY.
			float x2 = screenWidth + 0f;
			float y2 = screenWidth + offsetY;
			float color = batch.colorPacked;
			int idx = batch.idx;
			// Each vertex is x, y, packed colour, u, v, in the order bottom-left, top-left,
			// top-right, bottom-right. The bottom vertices get v = 1 and the top ones v = 0, so
			// the image appears upright.
			vertices[idx] = 0f;
			vertices[idx + 1] = offsetY;
			vertices[idx + 2] = color;
			vertices[idx + 3] = 0f;
			vertices[idx + 4] = 1f;
			vertices[idx + 5] = 0f;
			vertices[idx + 6] = y2;
			vertices[idx + 7] = color;
			vertices[idx + 8] = 0f;
			vertices[idx + 9] = 0f;
			vertices[idx + 10] = x2;
			vertices[idx + 11] = y2;
			vertices[idx + 12] = color;
			vertices[idx + 13] = 1f;
			vertices[idx + 14] = 0f;
			vertices[idx + 15] = x2;
			vertices[idx + 16] = offsetY;
			vertices[idx + 17] = color;
			vertices[idx + 18] = 1f;
			vertices[idx + 19] = 1f;
			batch.idx = idx + 20;

			game.batch.end();
		}

		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		// Loading progress bar
		game.shapeRenderer.setProjectionMatrix(camera.combined);
		game.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		game.shapeRenderer.setColor(Color.valueOf("021a2e"));
		// Dark track across the full 1920 width, from y 520 to 540, which is the top strip of the
		// camera's view.
		game.shapeRenderer.rect(-1920f / 2f, 520f, 1920f, 40 / 2f);
		game.shapeRenderer.setColor(Color.valueOf("b40025"));
		// Fill width scales with progress; for example, 0.25 gives 480 units from the left edge.
		game.shapeRenderer.rect(-1920f / 2f, 520f, progress * 1920f, 40 / 2f);
		game.shapeRenderer.end();

		Gdx.gl.glDisable(GL20.GL_BLEND);
	}

	@Override
	public void show() {

		progress = 0f;

		// finishLoading blocks until the background is ready, so the texture exists before the
		// first draw() while the other assets still load in steps.
		if (Gdx.graphics.getWidth() >= 1000 || Gdx.app.getType() == Application.ApplicationType.iOS) {
			game.assets.load(Assets.loadingBackground);
			game.assets.finishLoading();

			texture = game.assets.get(Assets.loadingBackground);
		}

		// Register FreeType loaders for .ttf fonts
		InternalFileHandleResolver resolver = new InternalFileHandleResolver();
		// These loaders must be registered before the .ttf fonts are queued, or the manager has no
		// loader for a BitmapFont from a .ttf file.
		game.assets.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(resolver));
		game.assets.setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(resolver));

		game.assets.load(Assets.smallFont);
		game.assets.load(Assets.smallShadowFont);
		game.assets.load(Assets.mediumFont);
		game.assets.load(Assets.largeFont);
		game.assets.load(Assets.largestFont);
		game.assets.load(Assets.mainAtlas);
		game.assets.load(Assets.itemsAtlas);
		game.assets.load(Assets.languageBundle);
		game.assets.load(Assets.clickSound);
		game.assets.load(Assets.clipSound);
		game.assets.load(Assets.acceptSound);
		game.assets.load(Assets.receiveSound);
		game.assets.load(Assets.vinylNailSound);
		// The path is built from the saved music id; for example, id 3 gives "music/3.mp3".
		game.assets.load("music/" + game.gameState.gameData.getMusicId() + ".mp3", Music.class);
	}

	@Override
	public void resize(int width, int height) {
		viewport.update(width, height, false);

		screenWidth = width;
		
		// Integer division; for example, 1920x1080 gives -(840 / 2) = -420, so the 1920-tall
		// square spans -420 to 1500 and is cropped evenly top and bottom. An odd difference such
		// as 841 also yields 420.
		offsetY = -((screenWidth - height) / 2);
	}
}
