package com.ralrotix.casehero.crash.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.backend.entities.CrashGame;
import com.ralrotix.casehero.backend.entities.CrashPlayer;
import com.ralrotix.casehero.coinflip.MessageScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * Crash game screen. Backend listeners are registered once and the player list survives screen
 * rebuilds until onDisconnected clears it.
 */
public final class CrashScreen extends MessageScreen implements CrashGraph.CrashListener {

	/**
	 * Plain int constants. State 0 means "not yet known": onDisconnected sets it and
	 * GameResetListener checks for it.
	 */
	public static final class CrashState
	{
		/** No action */
		public static final int IDLE = 1;

		/** Needs to cash out */
		public static final int WAITING = 2;

		/** Already cashed out for this round */
		public static final int CASHED = 3;

		private static final int[] all = new int[] { IDLE, WAITING, CASHED };
	}

	public CrashGraph view;

	CrashBetPanel ui;

	boolean started;

	/**
	 * Guarded by synchronizing on the list itself, because backend callbacks add and clear entries
	 * while the render thread reads them.
	 */
	final List<CrashPlayer> players = new ArrayList<>();

	/**
	 * State is written from backend callbacks and read on the render thread, so every access goes
	 * through this lock.
	 */
	private final Object stateLock = new Object();
	private int state;

	public CrashScreen(CaseHeroGame game, Table previous)
	{
		super(game, previous, "crash", game.styleStore.translate("gaming_crash"));
	}

	@Override
	public void buildContent()
	{
		// View and bet panel are reused across rebuilds. They are recreated only after
		// onDisconnected has nulled them.
		if (view == null) {
			view = new CrashGraph(game);
			view.listener = this;
		}

		if (ui == null) {
			ui = new CrashBetPanel(game, this);
		}
		CrashBetPanel panel = ui;
		Table root = this.root;
		root.a((com.badlogic.gdx.scenes.scene2d.b.g) null);
		Table content = new Table(panel.game.skin);
		content.a("main_container");
		root.e(new ScrollPane(content)).i().b();

		// Graph with the bet controls below it
		Table gameTable = new Table();
		Container graphContainer = new Container<>(panel.model.view);
		graphContainer.a(panel.game.skin.b("main_container"));
		gameTable.e(graphContainer);

		Table controls = new Table();
		controls.A();
		TextButton backButton = new TextButton(panel.game.styleStore.translate("back"), panel.game.skin);
		backButton.c(230.0F, 150.0F);
		backButton.a(new CrashBetPanel.BackListener(panel));
		backButton.a(root.j_3 - backButton.j_3, root.k_3 - backButton.k_3);
		controls.e(backButton).j().b(150.0F).c(100.0F).h();
		controls.x();

		Table amountButtons = new Table();
		TextButton addOne = new TextButton("1", panel.game.skin, "orange");
		addOne.a(new CrashBetPanel.AddOneListener(panel));
		amountButtons.e(addOne).b(135.0F).c(80.0F).i();
		TextButton addTen = new TextButton("10", panel.game.skin, "orange");
		addTen.a(new CrashBetPanel.AddTenListener(panel));
		amountButtons.e(addTen).b(135.0F).c(80.0F).i();
		TextButton addHundred = new TextButton("100", panel.game.skin, "orange");
		addHundred.a(new CrashBetPanel.AddHundredListener(panel));
		amountButtons.e(addHundred).b(135.0F).c(80.0F).i();
		amountButtons.x();
		TextButton addThousand = new TextButton("1000", panel.game.skin, "orange");
		addThousand.a(new CrashBetPanel.AddThousandListener(panel));
		amountButtons.e(addThousand).b(135.0F).c(80.0F).i();
		TextButton clearButton = new TextButton(panel.game.styleStore.translate("clear"), panel.game.skin, "red");
		clearButton.a(new CrashBetPanel.ClearListener(panel));
		amountButtons.e(clearButton).b(280.0F).c(80.0F).a(2).i();
		controls.e(amountButtons).i().b();
		controls.x();

		// Bet amount and the place bet button
		Table betRow = new Table(panel.game.skin);
		betRow.a("separatorBlue");
		Table amountRow = new Table();
		panel.betLabel = new Label("0", panel.game.skin);
		amountRow.e(panel.betLabel);
		amountRow.e(new Image(panel.game.skin.b("hero_coin"))).f(10.0F);
		betRow.e(amountRow).d(20.0F);
		betRow.x();
		panel.button = new TextButton(panel.game.styleStore.translate("gaming_crash_place_bet"), panel.game.skin, "image");
		if (panel.model.getState() != CrashState.WAITING) {
			panel.button.v = true;
			panel.button.e_3 = Touchable.b;
		}
		panel.button.a(new CrashBetPanel.PlaceBetListener(panel));
		panel.refreshBet();
		betRow.e(panel.button).j().c().c(150.0F);
		controls.e(betRow).j().c().g(22.0F);
		gameTable.e(controls).i().b();
		content.e(gameTable).j().c().g(20.0F);
		content.x();

		// Header of the player list
		Table header = new Table(panel.game.skin);
		header.a("separatorBlue");
		header.e(new Label(panel.game.styleStore.translate("gaming_crash_name"), panel.game.skin, "small")).j().f().f(20.0F).e(5.0F).g(5.0F);
		header.e(new Label("[#ff8f00]@[]", panel.game.skin, "small")).b(180.0F).f();
		header.e(new Label(panel.game.styleStore.translate("gaming_crash_bet"), panel.game.skin, "small")).b(180.0F).f();
		header.e(new Label(panel.game.styleStore.translate("gaming_crash_profit"), panel.game.skin, "small")).b(180.0F).f();
		content.e(header).j().c();
		content.x();
		panel.table = new Table();
		panel.table.y();
		content.e(panel.table).i().b();

		// On later rebuilds the rows come from the cached list. Listeners are registered only on
		// the first build, so they are never added twice.
		if (started) {
			synchronized (players) {
				for (CrashPlayer p : players)
					ui.addPlayerRow(p);
			}
		}
		else {
			started = true;

			// These tags are the keys onDisconnected uses to remove the listeners, so the two
			// places must match.
			game.backend.api.getWithTag("crash/game", CrashGame.class, new GameListener(this), "crashGame");
			game.backend.api.listen("crash/players", CrashPlayer.class, new PlayerListener(this), "crashPlayers");
			game.backend.api.getWithTag("crash/players", null, new GameResetListener(this), "crashPlayersValue");
		}
	}

	@Override
	public void onBetPlaced()
	{
		// Called on every countdown tick while the round has not started.
		ui.setCashOutMode(false);
		ui.updateButtonState();
	}

	@Override
	public void onCashOut()
	{
		// Switches to cash-out mode only when the local player has a bet still waiting. The button
		// state is refreshed either way.
		if (getState() == CrashState.WAITING)
			ui.setCashOutMode(true);
		ui.updateButtonState();
	}

	@Override
	public void onReset()
	{
		// Rows are rebuilt only while this screen is shown, but the button state is always
		// updated.
		if (isCurrent())
			ui.updatePlayers();
		ui.updateButtonState();
	}

	@Override
	public void onDisconnected()
	{
		// Posted to the render thread so clearing these fields cannot race with UI code. State 0
		// lets the next non-null players value set IDLE again.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run()
			{
				ui = null;
				view = null;
				setState(0);
				synchronized (players) {
					players.clear();
				}

				game.backend.api.stopListening("crashGame");
				game.backend.api.stopListening("crashPlayersValue");
				game.backend.api.stopGet("crashPlayers");
				// Reset last so the next buildContent registers the listeners again.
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
					if (ui != null)
						ui.updatePlayers();
				}
			});
		}
	}

	public int getState()
	{
		synchronized (stateLock) {
			return state;
		}
	}

	public void setState(int state)
	{
		synchronized (stateLock) {
			this.state = state;
		}
	}

}
