/*
 * Hosts the crash game screen and acts as the CrashGraph listener. Each build lays out the graph,
 * the bet controls and the player list, and the first build also opens the backend subscriptions.
 * The backend callbacks write the shared players list and the bet state from their own thread, so
 * both are guarded by locks, and UI work is posted to the render thread. The graph and panel
 * outlive rebuilds until onDisconnected drops them and closes the subscriptions, after which the
 * next build subscribes again.
 */
package com.ralrotix.casehero.crash.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.backend.entities.CrashGame;
import com.ralrotix.casehero.backend.entities.CrashPlayer;
import com.ralrotix.casehero.coinflip.MessageScreen;

import java.util.ArrayList;
import java.util.List;

public final class CrashScreen extends MessageScreen implements CrashGraph.CrashListener {

	/**
	 * These are the local user's bet states. The field's initial value, 0, is not among them and
	 * means no state is set yet, which GameResetListener replaces with IDLE.
	 */
	public static final class BetState
	{
		/** No action */
		public static final int IDLE = 1;

		/** Needs to cash out */
		public static final int WAITING = 2;

		/** Already cashed out for this round */
		public static final int CASHED = 3;

		private static final int[] all = new int[] { IDLE, WAITING, CASHED };
	}

	/**
	 * This graph is shared with CountdownTick. It is null until the first build and again after a
	 * disconnect.
	 */
	public CrashGraph view;

	CrashBetPanel panel;

	/**
	 * Set once the backend subscriptions are open, so later builds only replay the cached players
	 * instead of subscribing again.
	 */
	boolean started;

	/**
	 * Players cached for the current round. The list has its own monitor because backend callbacks
	 * add and change entries while the render thread reads them.
	 */
	final List<CrashPlayer> players = new ArrayList<>();

	/**
	 * A separate lock lets the backend and render threads read and write the bet state without
	 * racing.
	 */
	private final Object betStateLock = new Object();
	private int betState;

	public CrashScreen(CaseHeroGame game, Table parent)
	{
		super(game, parent, "crash", game.texts.translate("gaming_crash"));
	}

	@Override
	public void buildContent()
	{
		// The view and panel are created lazily and kept across rebuilds, so a rebuild keeps the
		// round's graph state and the panel's locked bet.
		if (view == null) {
			view = new CrashGraph(game);
			view.listener = this;
		}

		if (panel == null) {
			panel = new CrashBetPanel(game, this);
		}
		root.setBackground((Drawable) null);
		Table content = new Table(panel.game.skin);
		content.setBackground("main_container");
		root.add(new ScrollPane(content)).expand().fill();

		// Graph with the bet controls below it
		Table gameTable = new Table();
		Container graphContainer = new Container<>(panel.screen.view);
		graphContainer.setBackground(panel.game.skin.getDrawable("main_container"));
		gameTable.add(graphContainer);

		Table controls = new Table();
		controls.bottom();
		TextButton backButton = new TextButton(panel.game.texts.translate("back"), panel.game.skin);
		backButton.setSize(230.0F, 150.0F);
		backButton.addListener(new CrashBetPanel.BackListener(panel));
		backButton.setPosition(root.width - backButton.width, root.height - backButton.height);
		controls.add(backButton).expandX().width(150.0F).height(100.0F).right();
		controls.row();

		Table amountButtons = new Table();
		TextButton addOne = new TextButton("1", panel.game.skin, "orange");
		addOne.addListener(new CrashBetPanel.AddOneListener(panel));
		amountButtons.add(addOne).width(135.0F).height(80.0F).expand();
		TextButton addTen = new TextButton("10", panel.game.skin, "orange");
		addTen.addListener(new CrashBetPanel.AddTenListener(panel));
		amountButtons.add(addTen).width(135.0F).height(80.0F).expand();
		TextButton addHundred = new TextButton("100", panel.game.skin, "orange");
		addHundred.addListener(new CrashBetPanel.AddHundredListener(panel));
		amountButtons.add(addHundred).width(135.0F).height(80.0F).expand();
		amountButtons.row();
		TextButton addThousand = new TextButton("1000", panel.game.skin, "orange");
		addThousand.addListener(new CrashBetPanel.AddThousandListener(panel));
		amountButtons.add(addThousand).width(135.0F).height(80.0F).expand();
		TextButton clearButton = new TextButton(panel.game.texts.translate("clear"), panel.game.skin, "red");
		clearButton.addListener(new CrashBetPanel.ClearListener(panel));
		amountButtons.add(clearButton).width(280.0F).height(80.0F).colspan(2).expand();
		controls.add(amountButtons).expand().fill();
		controls.row();

		// Bet amount and the place bet button
		Table betRow = new Table(panel.game.skin);
		betRow.setBackground("separatorBlue");
		Table amountRow = new Table();
		panel.betLabel = new Label("0", panel.game.skin);
		amountRow.add(panel.betLabel);
		amountRow.add(new Image(panel.game.skin.getDrawable("hero_coin"))).padLeft(10.0F);
		betRow.add(amountRow).pad(20.0F);
		betRow.row();
		panel.button = new TextButton(panel.game.texts.translate("gaming_crash_place_bet"), panel.game.skin, "image");
		// Placing a bet stays enabled only while the state is WAITING. Any other state, including
		// the initial 0, disables the button.
		if (panel.screen.getBetState() != BetState.WAITING) {
			panel.button.isDisabled = true;
			panel.button.touchable = Touchable.disabled;
		}
		panel.button.addListener(new CrashBetPanel.PlaceBetListener(panel));
		panel.refreshBet();
		betRow.add(panel.button).expandX().fillX().height(150.0F);
		controls.add(betRow).expandX().fillX().padBottom(22.0F);
		gameTable.add(controls).expand().fill();
		content.add(gameTable).expandX().fillX().padBottom(20.0F);
		content.row();

		// Header of the player list
		Table header = new Table(panel.game.skin);
		header.setBackground("separatorBlue");
		header.add(new Label(panel.game.texts.translate("gaming_crash_name"), panel.game.skin, "small")).expandX().left().padLeft(20.0F).padTop(5.0F).padBottom(5.0F);
		header.add(new Label("[#ff8f00]@[]", panel.game.skin, "small")).width(180.0F).left();
		header.add(new Label(panel.game.texts.translate("gaming_crash_bet"), panel.game.skin, "small")).width(180.0F).left();
		header.add(new Label(panel.game.texts.translate("gaming_crash_profit"), panel.game.skin, "small")).width(180.0F).left();
		content.add(header).expandX().fillX();
		content.row();
		panel.table = new Table();
		panel.table.top();
		content.add(panel.table).expand().fill();

		// The replay holds the players lock because PlayerListener may append to the list from the
		// backend thread at the same time.
		if (started) {
			synchronized (players) {
				for (CrashPlayer p : players)
					panel.addPlayerRow(p);
			}
		}
		else {
			started = true;

			// Each subscription carries a tag that onDisconnected uses to stop it. The game record
			// drives the countdown, the child listener reports each player, and the value of the
			// whole player list detects a reset round.
			game.backend.api.getWithTag("crash/game", CrashGame.class, new GameListener(this), "crashGame");
			game.backend.api.listen("crash/players", CrashPlayer.class, new PlayerListener(this), "crashPlayers");
			game.backend.api.getWithTag("crash/players", null, new GameResetListener(this), "crashPlayersValue");
		}
	}

	@Override
	public void onCountdown()
	{
		panel.setCashOutMode(false);
		panel.updateButtonState();
	}

	@Override
	public void onRunning()
	{
		// Cash-out mode is entered only when the user holds a bet that still needs cashing out.
		if (getBetState() == BetState.WAITING)
			panel.setCashOutMode(true);
		panel.updateButtonState();
	}

	@Override
	public void onCrash()
	{
		// The rows are rebuilt only while this screen is shown, but the button state is refreshed
		// either way.
		if (isCurrent())
			panel.updatePlayers();
		panel.updateButtonState();
	}

	@Override
	public void onDisconnected()
	{
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run()
			{
				// This runs on the render thread, so the panel is not dropped in the middle of a
				// frame. The tasks posted after it check for a null panel.
				panel = null;
				view = null;
				// Back to the unset state 0, so the next read of the player list sets IDLE again.
				setBetState(0);
				synchronized (players) {
					players.clear();
				}

				game.backend.api.stopListening("crashGame");
				game.backend.api.stopListening("crashPlayersValue");
				game.backend.api.stopChildListening("crashPlayers");
				// Resetting this makes the next buildContent create a new graph and panel and
				// subscribe again.
				started = false;
			}
		});
	}

	public void addPlayer(final CrashPlayer player)
	{
		synchronized (players) {
			players.add(player);
		}

		// addPlayer runs on a backend callback thread, so the row refresh is posted to the render
		// thread. A disconnect posted before it may have dropped the panel by then.
		if (isCurrent()) {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run()
				{
					if (panel != null)
						panel.updatePlayers();
				}
			});
		}
	}

	public int getBetState()
	{
		synchronized (betStateLock) {
			return betState;
		}
	}

	public void setBetState(int state)
	{
		synchronized (betStateLock) {
			this.betState = state;
		}
	}

}
