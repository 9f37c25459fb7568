/*
 * Shows the jackpot mode: first a picker of four tiers, each unlocked at a minimum rank index,
 * then a live pot view for the chosen tier. selectedTier decides which is built: null gives the
 * picker, any tier sends buildContent straight to refresh. refresh subscribes once to the tier's
 * players and winner paths under the tags "jackpotPlayers" and "jackpotWinner", and every callback
 * hops to the render thread with Gdx.app.postRunnable. The callbacks feed a shared JackpotSummary
 * and the flags inQueue, subscribed and hasPlayers, which the back button, player removal and
 * onDisconnected reset. Joining takes items from the inventory, checks the tier's players path,
 * writes a queue task for the user, and puts the items back on every failure path.
 */
package com.ralrotix.casehero.jackpot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.backend.entities.JackpotPlayerData;
import com.ralrotix.casehero.item.WearItem;
import com.ralrotix.casehero.item.SkinItem;
import com.ralrotix.casehero.menu.MainMenu;
import com.ralrotix.casehero.menu.QuestManager;
import com.ralrotix.casehero.menu.RankProgress;
import com.ralrotix.casehero.menu.StatusGatedScreen;
import com.ralrotix.casehero.caseopening.FullSelectionDialog;
import com.ralrotix.casehero.caseopening.ItemSelectDialog;
import com.ralrotix.casehero.coinflip.MessageScreen;
import com.ralrotix.casehero.widgets.OutlineShape;
import com.ralrotix.casehero.widgets.OutlineShapeAngleAction;
import com.ralrotix.casehero.widgets.OutlineShapeSpinAction;
import com.ralrotix.casehero.widgets2.ItemConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A screen whose content depends on selectedTier; each rebuild goes through buildContent, and
 * refresh builds the pot view from scratch each time.
 */
public final class JackpotScreen extends MessageScreen {
	/**
	 * itemLimit is compared with the pot's item count, not with the number of players.
	 * minWorth and maxWorth bound the selection dialog.
	 */
	enum Tier {
		/**
		 * The arguments are path, itemLimit, minWorth and maxWorth. path becomes a segment of
		 * "jackpot/<path>/players" and "jackpot/<path>/winner" and the "level" field of a join
		 * request.
		 */
		LOW("low", 75, 0, 100), MEDIUM("medium", 50, 100, 1000), HIGH("high", 50, 1000, 10000),
		UNLIMITED("unlimited", 50, 0, 0);

		private String path;
		private int itemLimit;
		private int minWorth;
		private int maxWorth;

		private Tier(String path, int itemLimit, int minWorth, int maxWorth) {
			this.path = path;
			this.itemLimit = itemLimit;
			this.minWorth = minWorth;
			this.maxWorth = maxWorth;
		}
	}

	/**
	 * Pairs one shown row's worth with its percent label so updatePercentages can rewrite every
	 * label when totalWorth changes; addPlayerRow creates one per row it builds.
	 */
	final class PlayerRow {
		float itemsWorth;
		Label percentLabel;

		private PlayerRow(float itemsWorth, Label percentLabel) {
			this.itemsWorth = itemsWorth;
			this.percentLabel = percentLabel;
		}
	}

	/**
	 * Its ordinal indexes tierLabels, so the enum order has to stay in step with the order of that
	 * array.
	 */
	Tier selectedTier;

	Table rowsTable;
	Table progressTable;
	ScrollPane rowsPane;

	OutlineShape progressCircle;
	Image progressImage;

	Label potLabel;
	Label totalLabel;

	TextButton joinButton;

	/**
	 * Built lazily on the first picker build and then reused, including by refresh for the tier
	 * title; each entry wraps the translated name in a colour markup tag.
	 */
	private String[] tierLabels;

	/**
	 * Set when the user's uid arrives as a player or when a join is sent; while true, the join
	 * button stays disabled and a new selection is refused.
	 */
	boolean inQueue;
	boolean subscribed;
	/**
	 * Set by the first player value; onRemoved resets state only when it is true, so a removal
	 * before any value leaves everything as is.
	 */
	boolean hasPlayers;

	/**
	 * Field initializers run after the superclass constructor returns, so this depends on game
	 * being assigned there.
	 */
	JackpotSummary state = new JackpotSummary(game.catalog);

	/**
	 * Cleared in refresh before the rows are rebuilt from state.players; rows added later by live
	 * updates or the winner spin keep being appended.
	 */
	private List<PlayerRow> entries = new ArrayList<PlayerRow>();
	Table playersTable;

	/**
	 * The sign-in callback can fire on a backend thread, so the rebuild is posted to the render
	 * thread and happens only while this screen is the current one.
	 */
	public JackpotScreen(final CaseHeroGame game, Table parent) {
		super(game, parent, "jackpot", game.texts.translate("gaming_jackpot"));
		game.backend.api.addOnSignedIn(new DatabaseManager.Action() {
			public final void run() {
				Gdx.app.postRunnable(new Runnable() {
					public final void run() {
						if (JackpotScreen.this.isCurrent())
							JackpotScreen.this.show();
					}
				});
			}
		});
	}

	/**
	 * With a tier chosen it goes straight to refresh. Otherwise it lays out the four tier buttons,
	 * each locked below rank index 6, 10, 14 or 17 in that order, and only unlocked buttons get a
	 * listener that picks the tier.
	 */
	@Override
	public final void buildContent() {
		root.setBackground("main_container");
		if (this.selectedTier != null) {
			refresh();
			return;
		}
		if (tierLabels == null)
			tierLabels = new String[] {
					"[#76ff03]" + game.texts.translate("gaming_jackpot_low") + "[]",
					"[#ffc400]" + game.texts.translate("gaming_jackpot_medium") + "[]",
					"[#ff8f00]" + game.texts.translate("gaming_jackpot_high") + "[]",
					"[#ed1c24]" + game.texts.translate("gaming_jackpot_unlimited") + "[]"
			};
		root.align = 1;
		TextButton backButton = new TextButton(game.texts.translate("back"), game.skin);
		backButton.setSize(230, 150);
		backButton.addListener(new ClickListener() {
			public final void clicked(InputEvent event, float x, float y) {
				// Clearing gaming.current and showing the gaming menu leaves this screen;
				// selectedTier stays null, so the next visit shows the picker again.
				JackpotScreen.this.game.mainScreen.gaming.current = null;
				JackpotScreen.this.game.mainScreen.gaming.show();
				JackpotScreen.this.game.backend.adManager.update();
				JackpotScreen.this.game.assets.playSound(Assets.clickSound);
			}
		});
		// Root coordinates start at the bottom left, so this puts the button in the top right
		// corner.
		backButton.setPosition(this.root.width - backButton.width, this.root.height - backButton.height);
		this.root.addActor(backButton);

		if (game.mainScreen.rankPanel.rankIndex < 6) {// tier is locked below level 6
			TextButton tierButton = new TextButton(tierLabels[0], game.skin, "image");
			// A locked tier shows the rank icon for its threshold index on a grey overlay, and its
			// button gets no listener.
			Image lockImage = new Image(game.mainScreen.rankPanel.rankIcons[6]);
			lockImage.touchable = Touchable.disabled;
			Container<Image> lockContainer = new Container<Image>(lockImage);
			lockContainer.setBackground(game.skin.getDrawable("transpGreyBg"));
			lockContainer.pad.set(20);
			lockContainer.fill();
			root.add(new Stack(tierButton, lockContainer)).width(400).height(170);
		} else {
			TextButton tierButton = new TextButton(tierLabels[0], game.skin, "image");

			tierButton.addListener(new ClickListener() {
				public final void clicked(InputEvent event, float x, float y) {
					JackpotScreen.this.game.backend.adManager.update();
					// Setting the tier before refresh matters: refresh and subscribeJackpot both
					// read selectedTier to build the view and the listener paths.
					JackpotScreen.this.selectedTier = Tier.LOW;
					JackpotScreen.this.refresh();
					JackpotScreen.this.game.assets.playSound(Assets.clickSound);
				}
			});
			root.add(tierButton).width(400).height(170);
		}
		root.row();
		// The worth range under each button comes from the tier constants; for LOW that is
		// formatCash(0) and formatCash(100).
		root.add(new Label(
				RankProgress.formatCash(Tier.LOW.minWorth) + " - " + RankProgress.formatCash(Tier.LOW.maxWorth), game.skin,
				"smallShadow")).padTop(10).padBottom(30);

		root.row();
		if (game.mainScreen.rankPanel.rankIndex < 10) {// tier is locked below level 10
			TextButton tierButton = new TextButton(tierLabels[1], game.skin, "image");
			Image lockImage = new Image(game.mainScreen.rankPanel.rankIcons[10]);
			lockImage.touchable = Touchable.disabled;
			Container<Image> lockContainer = new Container<Image>(lockImage);
			lockContainer.setBackground(game.skin.getDrawable("transpGreyBg"));
			lockContainer.pad.set(20);
			lockContainer.fill();
			root.add(new Stack(tierButton, lockContainer)).width(400).height(170);
		} else {
			TextButton tierButton = new TextButton(tierLabels[1], game.skin, "image");

			tierButton.addListener(new ClickListener() {
				public final void clicked(InputEvent event, float x, float y) {
					JackpotScreen.this.game.backend.adManager.update();
					JackpotScreen.this.selectedTier = Tier.MEDIUM;
					JackpotScreen.this.refresh();
					JackpotScreen.this.game.assets.playSound(Assets.clickSound);
				}
			});
			root.add(tierButton).width(400).height(170);
		}
		root.row();
		root.add(new Label(RankProgress.formatCash(Tier.MEDIUM.minWorth) + " - "
				+ RankProgress.formatCash(Tier.MEDIUM.maxWorth), game.skin, "smallShadow")).padTop(10).padBottom(30);

		root.row();
		if (game.mainScreen.rankPanel.rankIndex < 14) {// tier is locked below level 14
			TextButton tierButton = new TextButton(tierLabels[2], game.skin, "image");
			Image lockImage = new Image(game.mainScreen.rankPanel.rankIcons[14]);
			lockImage.touchable = Touchable.disabled;
			Container<Image> lockContainer = new Container<Image>(lockImage);
			lockContainer.setBackground(game.skin.getDrawable("transpGreyBg"));
			lockContainer.pad.set(20);
			lockContainer.fill();
			root.add(new Stack(tierButton, lockContainer)).width(400).height(170);
		} else {
			TextButton tierButton = new TextButton(tierLabels[2], game.skin, "image");
			tierButton.addListener(new ClickListener() {
				public final void clicked(InputEvent event, float x, float y) {
					JackpotScreen.this.game.backend.adManager.update();
					JackpotScreen.this.selectedTier = Tier.HIGH;
					JackpotScreen.this.refresh();
					JackpotScreen.this.game.assets.playSound(Assets.clickSound);
				}
			});
			root.add(tierButton).width(400).height(170);
		}
		root.row();
		root.add(new Label(
				RankProgress.formatCash(Tier.HIGH.minWorth) + " - " + RankProgress.formatCash(Tier.HIGH.maxWorth), game.skin,
				"smallShadow")).padTop(10).padBottom(30);

		root.row();
		if (game.mainScreen.rankPanel.rankIndex < 17) {// tier is locked below level 17
			TextButton tierButton = new TextButton(tierLabels[3], game.skin, "image");
			Image lockImage = new Image(game.mainScreen.rankPanel.rankIcons[17]);
			lockImage.touchable = Touchable.disabled;
			Container<Image> lockContainer = new Container<Image>(lockImage);
			lockContainer.setBackground(game.skin.getDrawable("transpGreyBg"));
			lockContainer.pad.set(20);
			lockContainer.fill();
			root.add(new Stack(tierButton, lockContainer)).width(400).height(170);
			return;
		}
		TextButton tierButton = new TextButton(tierLabels[3], game.skin, "image");
		tierButton.addListener(new ClickListener() {
			public final void clicked(InputEvent event, float x, float y) {
				JackpotScreen.this.game.backend.adManager.update();
				JackpotScreen.this.selectedTier = Tier.UNLIMITED;
				JackpotScreen.this.refresh();
				JackpotScreen.this.game.assets.playSound(Assets.clickSound);
			}
		});
		root.add(tierButton).width(400).height(170);
	}

	/**
	 * Rebuilds the pot view from state alone, so whatever the listeners gathered while the screen
	 * was hidden appears at once. buildHeader has to run before the rows are added, because
	 * addPlayerRow writes into rowsTable and the circle angle is set on progressCircle, both of
	 * which buildHeader creates.
	 */
	final void refresh() {
		root.clear();
		// subscribed stops a second refresh from registering the same listeners again. It is reset to
		// false on back and on disconnect.
		if (!subscribed)
			subscribeJackpot();

		TextButton backBtn = new TextButton(game.texts.translate("back"), game.skin);
		backBtn.setSize(230, 150);
		backBtn.addListener(new ClickListener() {
			public final void clicked(InputEvent event, float x, float y) {
				// The listener teardown and reset are posted, so they run after the gaming menu
				// has already been shown in the same click. show then rebuilds this screen's
				// picker because selectedTier is null.
				Gdx.app.postRunnable(new Runnable() {
					public final void run() {
						JackpotScreen.this.selectedTier = null;
						JackpotScreen.this.game.backend.api.stopChildListening("jackpotPlayers");
						JackpotScreen.this.game.backend.api.stopListening("jackpotWinner");
						JackpotScreen.this.subscribed = false;
						JackpotScreen.this.inQueue = false;
						JackpotScreen.this.state.reset();
						JackpotScreen.this.show();
					}
				});
				JackpotScreen.this.game.mainScreen.gaming.current = null;
				JackpotScreen.this.game.mainScreen.gaming.show();
				JackpotScreen.this.game.assets.playSound(Assets.clickSound);
				JackpotScreen.this.game.backend.adManager.update();
			}
		});
		backBtn.setPosition(this.root.width - backBtn.width, this.root.height - backBtn.height);
		this.root.addActor(backBtn);

		// LOW maps to index 0, UNLIMITED to 3.
		Label tierLabel = new Label(this.tierLabels[this.selectedTier.ordinal()], game.skin, "smallShadow");
		tierLabel.setPosition(390, this.root.height - tierLabel.height - 60);
		this.root.addActor(tierLabel);

		buildPlayersPane();
		buildHeader();

		// This posts its work to a later frame, so the item list and the pot labels fill in after
		// the rows loop below has finished.
		refreshPlayerList();

		this.entries.clear();
		for (JackpotSummary.PlayerEntry playerEntry : state.players) {
			addPlayer(playerEntry);
		}

		updatePercentages();

		// Restores the angle that the listeners stored while the screen was hidden, instead of the
		// empty 359.9 that buildHeader set.
		this.progressCircle.setAngle(this.state.progressAngle);
	}

	/**
	 * Does nothing without a tier. subscribed is set before registering, so a refresh caused by a
	 * callback cannot register the listeners a second time.
	 */
	private void subscribeJackpot() {
		if (this.selectedTier == null)
			return;
		subscribed = true;

		game.backend.api.listen("jackpot/" + this.selectedTier.path + "/players", JackpotPlayerData.class,
				new DatabaseManager.QueryCallback() {
					// Changes to an existing player entry are ignored; only new entries and
					// removals affect the view.
					public final void onChanged(Object value, final String key) {
					}

					// Any single removal under the players path wipes the whole local pot and
					// queue flag and rebuilds the view.
					public final void onRemoved(String key) {
						Gdx.app.postRunnable(new Runnable() {
							public final void run() {
								if (JackpotScreen.this.hasPlayers) {
									JackpotScreen.this.state.reset();
									JackpotScreen.this.hasPlayers = false;
									JackpotScreen.this.inQueue = false;
									if (JackpotScreen.this.isCurrent()) {
										JackpotScreen.this.show();
									}	
								}
							}
						});
					}

					// Each call is treated as one player entry whose key is that player's uid.
					public final void onValue(final Object value, final String key) {
						Gdx.app.postRunnable(new Runnable() {
							public final void run() {
								// The user may have pressed back between the callback and this
								// runnable; with no tier, the entry is dropped.
								if (JackpotScreen.this.selectedTier == null) {
									return;
								}
								// Off screen only the state is updated. Here the angle cancels
								// out: below the limit the result is 100 - count / limit * 100, so
								// 30 of 75 items gives 60. At or above the limit it is 0. It is
								// stored on the circle's scale, 359.9 (empty) to 0 (full).
								if (!JackpotScreen.this.isCurrent()) {
									if (JackpotScreen.this.game.backend.userPaths.userId.equals(key)) {
										JackpotScreen.this.inQueue = true;
									}
									JackpotScreen.this.state.new PlayerEntry(key, (JackpotPlayerData) value);
									JackpotScreen.this.hasPlayers = true;
									float angle = JackpotScreen.this.state.progressAngle;
									int count = JackpotScreen.this.state.itemCount;
									int limit = JackpotScreen.this.selectedTier.itemLimit;
									float filled = 0.0F;
									if (count >= limit) {
										filled = 0.0F;
									} else {
										filled = ((float) JackpotScreen.this.state.itemCount)
												/ JackpotScreen.this.selectedTier.itemLimit;
										filled *= 100.0F;
									}
									if (angle == 0.0F) {
										angle = 100.0F;
									}
									float shift;
									if (JackpotScreen.this.state.itemCount >= JackpotScreen.this.selectedTier.itemLimit) {
										shift = angle;
									} else {
										shift = filled - (100.0F - angle);
									}
									float result;
									if (JackpotScreen.this.state.itemCount < JackpotScreen.this.selectedTier.itemLimit)
										result = angle - shift;
									else
										result = 0.0F;
									JackpotScreen.this.state.progressAngle = result * 3.599F;
									return;
								}

								// The user's own entry proves they are queued, so the button is
								// locked and their row gets the markBlue background.
								if (JackpotScreen.this.game.backend.userPaths.userId.equals(key)) {
									JackpotScreen.this.inQueue = true;
									JackpotScreen.this.joinButton.isDisabled = true;
									JackpotScreen.this.joinButton.touchable = Touchable.disabled;
									JackpotScreen.this.addPlayerRow(
											JackpotScreen.this.state.new PlayerEntry(key,
													(JackpotPlayerData) value),
											"markBlue");
								} else {
									JackpotScreen.this.addPlayerRow(
											JackpotScreen.this.state.new PlayerEntry(key,
													(JackpotPlayerData) value),
											null);
								}
								// rowsTable sits inside rowsPane. validate lays out the new row
								// first, so scrolling to 1.0 reaches the real bottom and shows the
								// newest player.
								ScrollPane playersPane = (ScrollPane) JackpotScreen.this.rowsTable.parent;
								playersPane.validate();
								playersPane.setScrollPercentY(1.0F);
								JackpotScreen.this.hasPlayers = true;
								// The button is re-enabled only for a user who is not queued and
								// is rank 6 or higher. It depends on the pot's item list still
								// being under the tier limit.
								if (!JackpotScreen.this.inQueue && JackpotScreen.this.game.mainScreen.rankPanel.rankIndex >= 6) {
									if (JackpotScreen.this.state.items.size() < JackpotScreen.this.selectedTier.itemLimit) {
										JackpotScreen.this.joinButton.isDisabled = false;
										JackpotScreen.this.joinButton.touchable = Touchable.enabled;
									} else {
										JackpotScreen.this.joinButton.isDisabled = true;
										JackpotScreen.this.joinButton.touchable = Touchable.disabled;
									}
								}

								// Each tier has an itemLimit above zero, so the division is
								// defined. For 30 of 75 items the ratio is 0.4 and the angle is
								// 359.9 - 0.4 * 359.9 = 215.94. The ratio is clamped at 1, so a
								// full pot gives 0, and the circle eases to the new angle over two
								// seconds.
								float ratio = (float) JackpotScreen.this.state.itemCount / JackpotScreen.this.selectedTier.itemLimit;
								JackpotScreen.this.state.progressAngle = 359.9F - (ratio > 1 ? 1 : ratio) * 359.9F;
								TemporalAction angleAction = new OutlineShapeAngleAction(JackpotScreen.this.progressCircle, JackpotScreen.this.state.progressAngle);
								angleAction.duration = 2.0F;
								angleAction.interpolation = Interpolation.circle;
								JackpotScreen.this.progressImage.addAction(angleAction);
								JackpotScreen.this.refreshPlayerList();
							}
						});
					}
				}, "jackpotPlayers");

		// Registered under the tag "jackpotWinner" so the back button and onDisconnected can stop
		// it. A null value means no winner has been set yet and is ignored.
		game.backend.api.getWithTag("jackpot/" + selectedTier.path + "/winner", String.class, new DatabaseManager.ValueCallback() {
			public final void onValue(final Object value, final String key) {
				if (value == null)
					return;
				Gdx.app.postRunnable(new Runnable() {
					public final void run() {
						// Users who are queued but looking elsewhere get only an info popup; the
						// spin below still runs if the gaming menu is open.
						if ((JackpotScreen.this.inQueue) && (!JackpotScreen.this.isCurrent())) {
							JackpotScreen.this.game.popupManager.showInfo(JackpotScreen.this.game.texts.translate("gaming_jackpot_rolling_info"));
						}
						String winnerUid = (String) value;
						// Stored before the menu check, so a later rebuild still sees a winner:
						// the join listener is left off and addPlayer marks the winning row.
						JackpotScreen.this.state.winnerUid = winnerUid;
						final JackpotScreen screen = JackpotScreen.this;
						if (screen.game.mainScreen.mainMenu.selectedItem != MainMenu.MenuItem.gaming) return;

						// The pane is detached and re-added in a new row of progressTable at 100
						// per player, capped at 670. Four players give 400; eight give 670. Touch
						// is disabled so the user cannot scroll during the spin.
						screen.rowsPane.remove();
						screen.rowsTable.clearChildren();
						screen.rowsPane.touchable = Touchable.disabled;
						final int rowHeight = 100;
						int shiftHeight = screen.state.players.size() * rowHeight;
						screen.progressTable.row();
						screen.progressTable.add(screen.rowsPane).expandX().fillX().height(shiftHeight >= 670 ? 670 : shiftHeight);
						// The spin lasts six seconds, the same as the scroll below, so both end
						// together.
						TemporalAction spinAction = new OutlineShapeSpinAction(screen.progressCircle);
						spinAction.duration = 6.0F;
						spinAction.interpolation = Interpolation.circle;
						screen.progressImage.addAction(spinAction);
						JackpotSummary.PlayerEntry winnerEntry = null;
						
						// fill the list 20 times so the scroll can spin; the winner is put last in the final round
						for (int i = 0; i < 20; i++) {
							if (i == 19) {
								for (JackpotSummary.PlayerEntry entry : screen.state.players) {
									// The winner value is a uid, matched against each entry's
									// uid as the user's uid is elsewhere.
									if (entry.uid.equals(winnerUid)) {
										winnerEntry = entry;
									} else if (entry.uid.equals(screen.game.backend.userPaths.userId)) {
										screen.addPlayerRow(entry, "markBlue");
									} else {
										screen.addPlayerRow(entry, null);
									}
								}
								// A winner missing from the local list gets no row.
								if (winnerEntry != null)
									screen.addPlayerRow(winnerEntry, "jackpotWinner");
							} else {
								for (JackpotSummary.PlayerEntry entry : screen.state.players) {
									if (entry.uid.equals(screen.game.backend.userPaths.userId)) {
										screen.addPlayerRow(entry, "markBlue");
									} else {
										screen.addPlayerRow(entry, null);
									}
								}
							}
						}

						screen.updatePercentages();

						// The scroll goes from 0 to 1, ending at the bottom where the winner row
						// is. exp5In keeps it slow at first and fast at the end.
						TemporalAction scrollAction = new TemporalAction() {
							@Override
							public final void update(float percent) {
								screen.rowsPane.setScrollPercentY(percent);
							}

							@Override
							public final void end() {
								// Only the winning user is shown the pot's items, and only when
								// the scroll has finished.
								if (!screen.game.backend.userPaths.userId.equals(winnerUid))
									return;

								screen.game.mainScreen.showItemsPopup(screen.state.items, 0, null);
							}
						};
						scrollAction.interpolation = Interpolation.exp5In;
						scrollAction.duration = 6.0F;
						screen.rowsPane.addAction(scrollAction);
						
						if (!screen.game.backend.userPaths.userId.equals(winnerUid))
							return;
						
						// quest progress for winning a jackpot
						screen.game.mainScreen.quests.questManager.progress(QuestManager.QuestType.JACKPOT, 0, true);
					}
				});
			}

			public void onFailure() {
			}
		}, "jackpotWinner");
	}

	/**
	 * Posted to the next frame. It sorts state.items in place by the reverse of
	 * SkinItem.RARITY_ORDER, lists one item view per row in the left pane, then updates the pot
	 * labels and row percentages.
	 */
	final void refreshPlayerList() {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				JackpotScreen.this.playersTable.clear();

				Collections.sort(JackpotScreen.this.state.items, Collections.reverseOrder(SkinItem.RARITY_ORDER));

				for (WearItem item : JackpotScreen.this.state.items) {
					JackpotScreen.this.playersTable.add(item.createView(JackpotScreen.this.game.assets)).padTop(10);
					JackpotScreen.this.playersTable.row();
				}
				JackpotScreen.this.updateProgress(JackpotScreen.this.state.itemCount, JackpotScreen.this.state.totalWorth);

				JackpotScreen.this.updatePercentages();
			}
		});
	}

	/**
	 * Does nothing without a tier. The count shows against the tier limit, for example "30/75"
	 * with the count coloured. Each pack re-centres the label on 130,130, so it stays centred as
	 * the digits change.
	 */
	private void updateProgress(int items, float totalWorth) {
		if (this.selectedTier == null)
			return;

		this.potLabel.setText("[#ff8f00]" + items + "[]/" + this.selectedTier.itemLimit);
		this.potLabel.pack();

		this.potLabel.setPosition(130 - this.potLabel.width / 2, 130 - this.potLabel.height / 2);

		this.totalLabel.setText(RankProgress.formatCash(totalWorth));
		this.totalLabel.pack();
	}

	/**
	 * A fixed 296-wide column that scrolls only vertically and fills the screen height. Its table
	 * is kept in playersTable for refreshPlayerList.
	 */
	private void buildPlayersPane() {
		playersTable = new Table(game.skin);
		playersTable.setBackground("separatorBlue");
		playersTable.top();
		
		ScrollPane pane = new ScrollPane(playersTable);
		pane.setScrollingDisabled(true, false);
		this.root.add(pane).width(296).expandY().fillY();
	}

	/**
	 * Builds the progress circle as a dark disk with the OutlineShape image stacked on top, the
	 * count and total labels placed by hand, the scrolling player rows below, and the join button.
	 * This also decides once whether the join button gets a listener.
	 */
	private void buildHeader() {
		this.progressTable = new Table();
		this.progressTable.top();

		Table content = new Table();
		Table circleTable = new Table();
		progressCircle = new OutlineShape(game.skin.getRegion("jackpot_progress_circle"));
		this.progressCircle.setAngle(359.9F);

		this.progressImage = new Image(progressCircle);

		circleTable.add(new Stack(new Image(game.skin.getDrawable("jackpot_progress_circle_dark")), this.progressImage))
				.colspan(260);

		// Its first position is computed with empty text; updateProgress moves it once there is a
		// count.
		this.potLabel = new Label("", game.skin, "large");
		this.potLabel.setPosition(this.progressImage.width / 2.0F - this.potLabel.width / 2.0F,
				this.progressImage.height / 2.0F - this.potLabel.height / 2.0F);
		circleTable.addActor(this.potLabel);
		content.add(circleTable).padTop(20).padBottom(20);
		content.row();

		this.totalLabel = new Label("", game.skin, "large");
		circleTable.addActor(this.totalLabel);
		this.totalLabel.setPosition(290, -17);
		this.progressTable.add(content).expandX().fillX().height(340).top();
		this.progressTable.row();

		this.rowsTable = new Table();
		this.rowsPane = new ScrollPane(this.rowsTable);
		this.progressTable.add(this.rowsPane).expandX().fillX().padTop(20);

		this.root.add(this.progressTable).expand().fill();

		// The button is added as a loose actor on content, so it sits at a fixed position over the
		// circle area rather than in a table cell.
		joinButton = new TextButton(game.texts.translate("gaming_join"), game.skin, "imageSmallShadow");
		joinButton.setPosition(70, 15);
		content.addActor(joinButton);

		// Below level 6 the button carries a rank image and no listener. Otherwise a listener is
		// attached only while the user is not queued, the pot is below itemLimit and no
		// winner exists.
		if (game.mainScreen.rankPanel.rankIndex < 6) {
			this.joinButton.isDisabled = true;

			Image rankImage = new Image(game.skin.getDrawable("rank_gold_one"));
			rankImage.setPosition(35, 5);
			this.joinButton.addActor(rankImage);
		} else if ((!inQueue) && (state.items.size() < selectedTier.itemLimit) && state.winnerUid == null)
			joinButton.addListener(new ClickListener() {
		
				public final void clicked(InputEvent event, float x, float y) {
					// The warning is not blocking: the selection dialog opens straight after it.
					if (JackpotScreen.this.game.gameState.gameData.isCloudSaving())
						JackpotScreen.this.game.popupManager.showMessage(
								JackpotScreen.this.game.texts.translate("menu_cloud_save"),
								JackpotScreen.this.game.texts.translate("cloud_save_warning_msg"));

					// The dialog limits the choice to the tier's worth range, and its callback
					// gets the chosen items and their total worth.
					new FullSelectionDialog(JackpotScreen.this.game, selectedTier.minWorth, selectedTier.maxWorth,
							new ItemSelectDialog.SelectionListener() {
								@Override
								public void onSelected(final List<WearItem> items, final float itemsWorth) {
									// State can change while the dialog is open, so every
									// condition is checked again. A user already queued is refused
									// and the button is locked.
									if (JackpotScreen.this.inQueue) {

										JackpotScreen.this.joinButton.isDisabled = true;
										JackpotScreen.this.joinButton.touchable = Touchable.disabled;
										JackpotScreen.this.game.popupManager.showWarning("You are already In Queue!");
										return;
									} else if ((JackpotScreen.this.state.items.size() < JackpotScreen.this.selectedTier.itemLimit) && (JackpotScreen.this.state.winnerUid == null) && (JackpotScreen.this.status == StatusGatedScreen.VersionStatus.available)) {
										if (JackpotScreen.this.game.gameState.gameData.isCloudSaving()) {
											// Runs alongside the join rather than before it. Cloud
											// saving is turned off only when the removal succeeds.
											JackpotScreen.this.game.backend.api.removeSavedItems(new DatabaseManager.SnapshotCallback() {
												// A null argument means the sync succeeded; only
												// then is cloud saving turned off and the state saved.
												public final void onSnapshot(DatabaseManager.Snapshot error) {
													if (error != null) {
														return;
													}
													JackpotScreen.this.game.gameState.setCloudSaving(false);
													JackpotScreen.this.game.gameState.saveGame();
												}
											});
										}
										final String level = JackpotScreen.this.selectedTier.path;
										// The request goes to jackpot/queue/tasks/<uid>, not to
										// the players path. The user's row appears only when a
										// players value with their uid arrives.
										final Map<String, Object> data = new HashMap<String, Object>();
										data.put("name", JackpotScreen.this.game.backend.userPaths.userData.getName());
										data.put("itemsWorth", itemsWorth);
										data.put("items",
												DatabaseManager.itemsToMaps(ItemConverter.toInvItems(items)));
										data.put("level", level);
										data.put("_state", "go_in");

										// Items leave the inventory before any server write. The
										// failed read and both rejection paths below add the same
										// list back.
										JackpotScreen.this.game.mainScreen.inventory.items.removeAll(items);
										JackpotScreen.this.game.mainScreen.inventory.refresh();

										// Reads the user's name under this tier's players path. A
										// non-null value means they already have an entry in this
										// pot.
										JackpotScreen.this.game.backend.api.readOnce("jackpot/" + level + "/players/" + JackpotScreen.this.game.backend.userPaths.userId + "/name", String.class, new DatabaseManager.ValueCallback() {
											public final void onValue(final Object existing, String key) {
												Gdx.app.postRunnable(new Runnable() {
													public final void run() {
														// Any of these conditions marks the user as queued,
														// locks the button and returns the items. The limit,
														// winner and status checks are repeated because the
														// read is asynchronous.
														if ((existing != null) || (JackpotScreen.this.state.items.size() >= JackpotScreen.this.selectedTier.itemLimit) || (JackpotScreen.this.state.winnerUid != null) || (JackpotScreen.this.status != StatusGatedScreen.VersionStatus.available)) {
															JackpotScreen.this.inQueue = true;
															JackpotScreen.this.joinButton.isDisabled = true;
															JackpotScreen.this.joinButton.touchable = Touchable.disabled;
															JackpotScreen.this.game.popupManager.showWarning("You are already In Game!");

															JackpotScreen.this.game.mainScreen.inventory.items.addAll(items);
															JackpotScreen.this.game.mainScreen.inventory.refresh();

															return;
														}

														// The flags are set before the write, so a second
														// tap while it is pending is refused by the inQueue
														// check above.
														JackpotScreen.this.inQueue = true;
														JackpotScreen.this.joinButton.isDisabled = true;
														JackpotScreen.this.joinButton.touchable = Touchable.disabled;

														JackpotScreen.this.game.backend.api.setValue("jackpot/queue/tasks/" + JackpotScreen.this.game.backend.userPaths.userId, data,
																new DatabaseManager.SnapshotCallback() {
																	public final void onSnapshot(final DatabaseManager.Snapshot error) {
																		Gdx.app.postRunnable(new Runnable() {
																			public final void run() {
																				// A null error is success; the button stays locked
																				// until the player's value arrives through the
																				// listener.
																				if (error == null) {
																					return;
																				}
																				// On a failed write, the queue flag and button are
																				// undone and the removed items are added back.
																				JackpotScreen.this.inQueue = false;
																				JackpotScreen.this.joinButton.isDisabled = false;
																				JackpotScreen.this.joinButton.touchable = Touchable.enabled;
																				JackpotScreen.this.game.mainScreen.inventory.items.addAll(items);
																				JackpotScreen.this.game.mainScreen.inventory.refresh();
																				JackpotScreen.this.game.popupManager.showError("Failed to join Game!");
																			}
																		});
																	}
																});
													}
												});
											}

											// A failed read leaves inQueue as it was, so the user
											// can try again once the items are back.
											public void onFailure() {
												Gdx.app.postRunnable(new Runnable() {
													public final void run() {
														JackpotScreen.this.game.mainScreen.inventory.items.addAll(items);
														JackpotScreen.this.game.mainScreen.inventory.refresh();
														JackpotScreen.this.game.popupManager.showError("Failed to join Game!");
													}
												});
											}
										});
									}
								}
							});
				}
			});
		else
			this.joinButton.isDisabled = true;
	}

	/**
	 * winner overrides markBlue: a user who won gets the jackpotWinner background, not their own
	 * highlight.
	 */
	private void addPlayer(JackpotSummary.PlayerEntry info) {
		String backgroundColor = null;
		if (info.uid.equals(game.backend.userPaths.userId)) {
			backgroundColor = "markBlue";
		}

		if (info.uid.equals(state.winnerUid)) {
			backgroundColor = "jackpotWinner";
		}
		addPlayerRow(info, backgroundColor);
	}

	/**
	 * Each row is named by the player's uid and defaults to the separatorBlue background. Its
	 * percent label starts empty and is filled only when updatePercentages runs, so callers must
	 * call it after adding rows.
	 */
	final void addPlayerRow(JackpotSummary.PlayerEntry player, String style) {
		Table row = new Table(game.skin);
		row.name = player.uid;
		row.setBackground(style == null ? "separatorBlue" : style);

		Table rightSide = new Table();
		Label playerNameLabel = new Label(player.data.getName(), game.skin);
		playerNameLabel.setAlignment();
		rightSide.add(playerNameLabel).width(370).left().padTop(5).padBottom(5).padLeft(30);
		Label percentage = new Label("", game.skin);
		rightSide.add(percentage).width(100);
		rightSide.add(new Label(RankProgress.formatCash(player.data.getItemsWorth()), game.skin)).expandX();
		rightSide.add(new Label(player.itemCount + " items", game.skin)).right().padRight(30);

		row.add(rightSide).expand().fill();
		row.row();

		row.add(new Image(game.skin.getDrawable("orange"))).expandX().fillX().height(3);

		this.rowsTable.add(row).expandX().fillX().padTop(30);
		this.rowsTable.row();

		this.entries.add(new PlayerRow(player.data.getItemsWorth(), percentage));
	}

	/**
	 * Each share is the player's worth over state.totalWorth, rounded. 25 of 200 gives 12.5, shown
	 * as 13%. With a total of 0, a zero worth gives NaN, which Math.round turns into 0.
	 */
	final void updatePercentages() {
		for (PlayerRow entry : this.entries) {
			float percentage = entry.itemsWorth / this.state.totalWorth * 100.0F;
			entry.percentLabel.setText("[#fff200]" + Math.round(percentage) + "%");
		}
	}

	/**
	 * Stops the listeners by tag and resets the flags and state, but keeps selectedTier. The next
	 * show, for example from the sign-in callback, goes through refresh and subscribes again
	 * because subscribed is false.
	 */
	@Override
	public final void onDisconnected() {
		Gdx.app.postRunnable(new Runnable() {
			public final void run() {
				JackpotScreen.this.game.backend.api.stopChildListening("jackpotPlayers");
				JackpotScreen.this.game.backend.api.stopListening("jackpotWinner");
				JackpotScreen.this.game.backend.api.stopListening("jackpotOnline");
				JackpotScreen.this.subscribed = false;
				JackpotScreen.this.inQueue = false;
				JackpotScreen.this.state.reset();
			}
		});
	}
}
