/*
 * Abstract base for minigame screens, each with its own 1920x1080 stage registered for input.
 * render() freezes game logic and actor updates while a popup is busy, but it keeps drawing.
 * showResult() opens a results panel at most once per round, awards cash, hero coins and XP (with
 * a rank-up reward), saves, and may show a pending interstitial ad. The restart button removes the
 * panel and calls the onRestart() hook. The exit button calls cleanup(), clears the main screen's
 * current game and returns to it.
 */
package com.ralrotix.casehero.menu2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.ads.AdManager;
import com.ralrotix.casehero.ads.AdShowRunnable;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.backend.Purchases.PurchaseType;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.menu.RankProgress;
import com.ralrotix.casehero.marketplace.MarketplaceScreen;

public abstract class MinigameScreen extends BaseScreen {

	protected OrthographicCamera camera;
	protected Stage stage;

	/**
	 * Set by showResult(); only the restart button clears it, so repeated calls in the same round
	 * add no second panel or reward.
	 */
	boolean resultShown;
	
	public MinigameScreen(CaseHeroGame game) {
		super(game);

		this.camera = new OrthographicCamera(1920f, 1080f);
		this.stage = new Stage(new com.badlogic.gdx.utils.c.a_2(camera), game.batch);
		addProcessor(stage);
	}

	@Override
	public final void render(float delta) {
		// Skipping update() and act() pauses gameplay and animations under a busy popup, while
		// draw() still keeps the frame on screen.
		if (!game.popupManager.busy) {
			update(delta);

			stage.act();
		}

		draw();
	}

	@Override
	public final void resize(int width, int height) {
		stage.viewport.update(width, height, false);
	}

	protected final void showResult(final float amount, final int coins, final int xp) {
		if (resultShown) {
			return;
		}

		resultShown = true;

		final Table panel = new Table(game.skin);
		panel.setBackground("main_container");
		// Centres the 600x400 panel on the camera position by offsetting half its width and
		// height.
		panel.setBounds((stage.viewport.camera.position.x - 300f), (stage.viewport.camera.position.y - 200f),
				600f, 400f);
		panel.add(new Label(game.texts.translate("minigames_result"), game.skin)).expandX().colspan(2).padTop(10f).padBottom(40f);
		panel.row();

		Table container = new Table();
		container.add(new Label(RankProgress.formatCash(amount), game.skin)).expand();
		container.add(MarketplaceScreen.createPriceLabel(coins, false, false, game)).expand();
		container.add(new Label(xp + " [#8496ae]XP", game.skin)).expand();

		panel.add(container).expand().fill().colspan(2);
		panel.row().padTop(50f);

		TextButton againButton = new TextButton(game.texts.translate("minigames_restart"), game.skin,
				"imageSmallShadow");
		againButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event,
					float x, float y) {
				game.assets.playSound(Assets.clickSound);

				panel.remove();

				onRestart();

				// Cleared only after onRestart() returns, so a showResult() call made during the
				// restart is still ignored.
				resultShown = false;
			}

		});
		panel.add(againButton);

		TextButton menuButton = new TextButton(game.texts.translate("minigames_exit"), game.skin,
				"imageSmallShadow");
		menuButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event,
					float x, float y) {
				game.assets.playSound(Assets.clickSound);

				cleanup();

				game.mainScreen.gaming.current = null;

				game.setScreen(game.mainScreen);
			}

		});
		panel.add(menuButton);
		stage.addActor(panel);

		// XP is only added while it is below the last rank threshold; for example, with a cap of
		// 10000, 9900 + 300 is clamped to 10000.
		if (game.gameState.exp.getValue() < RankProgress.totalCosts[RankProgress.totalCosts.length - 1]) {
			
			int newExp = game.gameState.exp.getValue() + xp;
			
			if (newExp > RankProgress.totalCosts[RankProgress.totalCosts.length -1]) {
				newExp = RankProgress.totalCosts[RankProgress.totalCosts.length - 1];
			}
			
			// At most one rank is gained per call, even if newExp passes several thresholds. Each
			// rank-up adds a random item to the inventory and the rank panel, saves the inventory,
			// and grants 5 hero coins.
			if (newExp >= RankProgress.totalCosts[game.mainScreen.rankPanel.rankIndex]) {
				game.mainScreen.rankPanel.rankIndex += 1;

				InventoryItem item = game.mainScreen.rankPanel.pickRandomItem();

				game.mainScreen.inventory.items.add(item);
				game.mainScreen.inventory.saveInventory();

				game.mainScreen.rankPanel.items.add(item);

				game.mainScreen.rankPanel.addHeroCoins(5, true);
			}

			game.gameState.setExp(newExp);
		}

		// Cash and coins are always added, even when XP is already capped.
		game.gameState.setCash(game.gameState.cash.getValue() + amount);
		game.gameState.setHeroCoins(game.gameState.heroCoins.getValue() + coins);

		game.gameState.saveGame();

		AdManager adManager = game.backend.adManager;
		
		// Show a pending interstitial ad if one is ready
		if (adManager.pendingAd == true) {
			if (adManager.app.backend.api.getAdController().isInterstitialLoaded() == true) {
				if (adManager.app.backend.purchases.states.get(PurchaseType.NO_ADS).purchased == false
						|| Gdx.app.getType() != com.badlogic.gdx.Application.ApplicationType.Android) {
					// Clearing the flag before posting means a later result does not queue the
					// same ad again. The next ad time then starts a fresh interval from now.
					adManager.pendingAd = false;

					Gdx.app.postRunnable(new AdShowRunnable(adManager));

					adManager.nextAdTime = System.currentTimeMillis() + adManager.adIntervalMillis;
				}
			}
		}
	}

	/**
	 * Does nothing by default; subclasses override it to reset their round before the result flag
	 * is cleared.
	 */
	protected void onRestart() {

	}

}
