package com.ralrotix.casehero.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.backend.entities.Trade;
import com.ralrotix.casehero.backend.entities.TradePlayer;
import com.ralrotix.casehero.caseopening.FullSelectionDialog;
import com.ralrotix.casehero.caseopening.ItemSelectDialog;
import com.ralrotix.casehero.caseopening.PreselectedPanel;
import com.ralrotix.casehero.item.WearItem;
import com.ralrotix.casehero.widgets2.ItemConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TradeMenu extends StatusGatedScreen {
	Map<String, Trade> trades = new HashMap<>();

	Table tradesTable;

	String selectedTradeKey;

	Table detailsTable;

	private boolean tradesLoaded;

	public TradeMenu(CaseHeroGame game, Table root) {
		super(game, root, "trading", game.texts.translate("menu_trade"));
	}

	@Override
	public final void buildContent() {
		this.root.setBackground("main_container");
		root.align = 1;
		root.top();

		if (game.mainScreen.rankPanel.rankIndex < 13) {
			root.align = 1;

			root.add(new Label(game.texts.translate("trade_requirement_rank_1"), game.skin)).padRight(15f);
			root.add(new Image(game.skin.getDrawable("rank_dmg")));
			root.add(new Label(game.texts.translate("trade_requirement_rank_2"), game.skin)).padLeft(15f);
		} else if (game.backend.userPaths.userData.getOid() == null) {

			root.add(new Label(game.texts.translate("trade_id_create_title"), game.skin, "large")).padTop(20);
			root.row();

			root.add(new Label(game.texts.translate("trade_id_create_info"), game.skin)).padTop(30);
			root.row();

			final TextField oidField = new TextField("", game.skin);
			oidField.filter = new TextField.TextFieldFilter() {

				@Override
				public boolean acceptChar(char c) {

					if ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz123456789"
							.contains(Character.toString(c))) {
						return true;
					}

					return false;
				}
			};
			root.add(oidField).width(500).padTop(30);
			root.row();

			TextButton save = new TextButton(game.texts.translate("confirm"), game.skin, "imageSmallShadow");
			save.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					final String oid = oidField.getText();
					if(oid.toCharArray().length < 5){
						game.popupManager.showWarning("Minimum 5 characters long!");
						return;
					}
					if(oid.toCharArray().length > 15){
						game.popupManager.showWarning("Maximum 15 characters long!");
						return;
					}
					Map<String, Object> updates = new HashMap<>();
					updates.put(game.backend.userPaths.userDataPath() + "/oid", oid);
					updates.put("onlineIds/" + oid, game.backend.userPaths.userId);

					game.backend.api.updateValues(null, updates, new DatabaseManager.SnapshotCallback() {

						@Override
						public void onSnapshot(DatabaseManager.Snapshot snapshot) {
							if (snapshot != null) {
								game.popupManager.showError("This Online ID has already been taken!");
								return;
							}

							game.backend.userPaths.userData.setOid(oid);
							oidField.keyboard.show(false);
							rebuild();
							game.popupManager.showInfo(game.texts.translate("trade_id_create_successful_info"));
						}
					
					});

				}
			});
			root.add(save).padTop(30f);
			root.row();

			Label rules = new Label(game.texts.translate("trade_id_create_rules"), game.skin);
			rules.setWrap();
			root.add(rules).padTop(200).padBottom(30);
		} else {
			root.add(new Label(game.texts.translateFormat("trade_id_info", game.backend.userPaths.userData.getOid()),
							game.skin))
					.padTop(50).padBottom(20);

			root.row();
			tradesTable = new Table();
			tradesTable.top();

			ScrollPane pane = new ScrollPane(tradesTable);
			root.add(pane).expand().fill();

			if (!tradesLoaded) {
				tradesLoaded = true;
				game.backend.api.listen("trading/players/" + game.backend.userPaths.userId, Boolean.class,
						new DatabaseManager.QueryCallback() {

							@Override
							public void onRemoved(String key) {
								// REMOVE TAB
								synchronized (TradeMenu.this.trades) {
									TradeMenu.this.trades.remove(key);
								}
								if (selectedTradeKey != null && selectedTradeKey.equals(key)) {
									selectedTradeKey = null;
									Gdx.app.postRunnable(new Runnable() {

										@Override
										public void run() {
											detailsTable.remove();
											detailsTable = null;
										}
									});

								}
								game.backend.api.stopListening(key);
								refreshTrades();
							}

							@Override
							public void onChanged(Object value, String key) {
							}

							@Override
							public void onValue(Object value, final String key) {

								// ADD TAB
								game.backend.api.getWithTag("trading/trades/" + key,
										Trade.class, new DatabaseManager.ValueCallback() {

											@Override
											public void onValue(Object trade, String tag) {
												if (trade == null) return;
												synchronized (TradeMenu.this.trades) {
													TradeMenu.this.trades.put(key, (Trade) trade);
												}
												refreshTrades();
											}


											@Override
											public void onFailure() {

											}
										}, key);
							}

						}, "trades");
			} else {
				refreshTrades();
			}

			root.row();
			root.add(new Image(game.skin.getDrawable("separatorBlue"))).expandX().fillX().height(5);
			root.row();

			TextButton newTrade = new TextButton(game.texts.translate("trade_new_trade"), game.skin,
					"imageSmallShadow");
			newTrade.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					root.clear();

					if (game.gameState.gameData.isCloudSaving()) {
						game.popupManager.showMessage(game.texts.translate("menu_cloud_save"),
								game.texts.translate("cloud_save_warning_msg"));
					}

					root.top();

					root.add(new Label(game.texts.translate("trade_initiation_info"), game.skin)).padTop(100);
					root.row();

					final TextField oidField = new TextField("", game.skin);
					oidField.filter = new TextField.TextFieldFilter() {

						@Override
						public boolean acceptChar(char c) {

							if ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz123456789"
									.contains(Character.toString(c))) {
								return true;
							}

							return false;
						}
					};
					root.add(oidField).width(500).padTop(50);
					root.row();

					Table buttons = new Table();
					TextButton confirm = new TextButton(game.texts.translate("confirm"), game.skin, "image");
					confirm.addListener(new ClickListener() {

						@Override
						public void clicked(InputEvent event, float x, float y) {

							final String oid = oidField.getText();
							if(oid.toCharArray().length < 5){
								game.popupManager.showWarning("Minimum 5 characters long!");
								return;
							}
							if(oid.toCharArray().length > 15){
								game.popupManager.showWarning("Maximum 15 characters long!");
								return;
							}

							if (oid.equals(game.backend.userPaths.userData.getOid())) {
								game.popupManager.showWarning("You can not trade with yourself!");
								return;
							}

							rebuild();

							game.backend.api.readOnce("onlineIds/" + oid, String.class,
									new DatabaseManager.ValueCallback() {

										@Override
										public void onFailure() {
											game.popupManager.showError("Failed to start the trade!");
										}

										@Override
										public void onValue(final Object otherUid, String tag) {
											if (otherUid == null) {
												game.popupManager
														.showWarning(game.texts.translate("trade_warning_not_exist"));
												return;
											}

											Gdx.app.postRunnable(new Runnable() {

												@Override
												public void run() {
													oidField.keyboard.show(false);
													new FullSelectionDialog(game, 0, 0, new ItemSelectDialog.SelectionListener() {

														@Override
														public void onSelected(final List<WearItem> items, float divideTime) {
															if (game.gameState.gameData.isCloudSaving()) {
																game.backend.api.removeSavedItems(new DatabaseManager.SnapshotCallback() {

																	@Override
																	public void onSnapshot(DatabaseManager.Snapshot snapshot) {
																		if (snapshot != null) return;
																		game.gameState.setCloudSaving(false);
																		game.gameState.saveGame();
																	}
																});
															}

															String myOid = game.backend.userPaths.userData.getOid();
															synchronized (trades) {
																for (Trade trade : trades.values()) {
																	if (!trade.getPlayerOne().getOid().equals(myOid) && !trade.getPlayerTwo().getOid().equals(myOid)) continue;
																	game.popupManager.showWarning(game.texts.translate("trade_warning_already_trading"));
																	return;
																}
															}

															game.mainScreen.inventory.items.removeAll(items);
															game.mainScreen.inventory.refresh();

															Map<String, Object> task = new HashMap<>();

															task.put("items", DatabaseManager.itemsToMaps(ItemConverter.toInvItems(items)));
															task.put("oid", game.backend.userPaths.userData.getOid());
															task.put("otherUid", otherUid);
															task.put("otherOid", oid);
															task.put("_state", "new");
															rebuild();

															game.backend.api.setValue("trading/queue/tasks/" + game.backend.userPaths.userId, task,
																	new DatabaseManager.SnapshotCallback() {

																		@Override
																		public void onSnapshot(DatabaseManager.Snapshot snapshot) {
																			if (snapshot != null) {
																				game.mainScreen.inventory.items
																						.addAll(items);
																				game.mainScreen.inventory.refresh();
																				game.popupManager
																						.showError("Failed: An action is already in Progress!");
																			}
																		}
																	
															});
														}
													});
												}
											});
										}
									});
						}
					});
					buttons.add(confirm);

					TextButton cancel = new TextButton(game.texts.translate("cancel"), game.skin,
							"imageSmallShadow");
					cancel.addListener(new ClickListener() {

						@Override
						public void clicked(InputEvent event, float x, float y) {
							rebuild();
							oidField.keyboard.show(false);
						}
					});
					buttons.add(cancel).padLeft(70f);

					root.add(buttons).padTop(50);

				}
			});
			newTrade.pad(20f);
			root.add(newTrade);
		}
	}

	// Rebuilds the screen on the render thread; callers may run on a database thread.
	final void rebuild() {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				if (isCurrent()) {
					show();
				}
			}
		});
	}

	final void refreshTrades() {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				tradesTable.clearChildren();

				// The entries are copied under the lock; backend callbacks change the map.
				List<Map.Entry<String, Trade>> entries;
				synchronized (trades) {
					entries = new ArrayList<>(trades.entrySet());
				}
				for (final Map.Entry<String, Trade> entry : entries) {
					final Trade trade = entry.getValue();
					final TradePlayer me, other;
					if (trade.getPlayerOne().getUid().equals(game.backend.userPaths.userId)) {
						me = trade.getPlayerOne();
						other = trade.getPlayerTwo();
					} else {
						me = trade.getPlayerTwo();
						other = trade.getPlayerOne();
					}

					final String key = entry.getKey();

					tradesTable.row();

					Table border = new Table(game.skin);
					border.setBackground("separatorBlue");

					Table table = new Table();
					Label oid = new Label(other.getOid(), game.skin); 
					{
						oid.setAlignment();
					}
					table.add(oid).pad(20);

					int size = 0;
					float wearValue = 0;
					if (other.getItems() != null) {
						for (InvItemData itemData : other.getItems()) {
							wearValue += ((WearItem) game.catalog.items[itemData.getId()].restore(itemData, game.catalog)).getValue();
						}
						size = other.getItems().size();
					}
					table.add(new Label(game.texts.translateFormat("items_info", size, RankProgress.formatCash(wearValue)),
							game.skin)).expandX().padLeft(100).padRight(30).right();

					TextButton open = new TextButton(game.texts.translate("open"), game.skin,
							"imageSmallShadow");
					open.addListener(new ClickListener() {

						@Override
						public void clicked(InputEvent event, float x, float y) {

							game.assets.playSound(Assets.clickSound);
							selectedTradeKey = key;
							if(detailsTable != null){
								detailsTable.clear();
							} else {
								detailsTable = new Table(game.skin);
								detailsTable.touchable = Touchable.enabled;
								detailsTable.left();
								detailsTable.setBackground("main_container");
								detailsTable.fillParent = true;
								root.stage.addActor(detailsTable);
							}
							showTradeDetails(trade, key, me, other);
						}
					});
					table.add(open);
					border.add(table).expand().fill();
					border.row();
					border.add(new Image(game.skin.getDrawable("orange"))).expandX().fillX().height(3);

					tradesTable.add(border).expandX().fillX().padTop(30);

					// reopen the details of the selected trade with the updated data
					if(selectedTradeKey != null && key.equals(selectedTradeKey)){
						if(detailsTable != null){
							detailsTable.clear();
						} else {
							detailsTable = new Table(game.skin);
							detailsTable.touchable = Touchable.enabled;
							detailsTable.left();
							detailsTable.setBackground("main_container");
							detailsTable.fillParent = true;
							root.stage.addActor(detailsTable);
						}
						showTradeDetails(trade, key, me, other);
					}
				}
			}
		});
	}

	final void showTradeDetails(final Trade trade,final String key, final TradePlayer me, final TradePlayer other) {
		detailsTable.clear();

		Table playerColumn = new Table(game.skin);
		playerColumn.setBackground("separatorBlue");
		detailsTable.add(playerColumn).width(592).expandY().fillY();

		// TOP

		Table header = new Table(game.skin);
		header.setBackground("blue");
		playerColumn.add(header).expandX().fillX().height(70);

		header.add(new Label("You", game.skin));

		playerColumn.row();

		// MID

		playerColumn.add(new Image(game.skin, "orange")).height(3).expandX().fillX();

		playerColumn.row();

		Table items = new Table(game.skin);
		items.top().left();

		float wearValue = 0;
		int size = 0;
		if (me.getItems() != null) {
			for (InvItemData itemData : me.getItems()) {
				WearItem item = (WearItem) game.catalog.items[itemData.getId()].restore(itemData, game.catalog);
				items.add(item.createView(game.assets));
				wearValue += item.getValue();
				size++;
				if (size % 2 == 0) {
					items.row();
				}
			}
		}
		ScrollPane scroll = new ScrollPane(items);
		scroll.setScrollingDisabled(true, false);
		playerColumn.add(scroll).expand().fill();

		playerColumn.row();

		playerColumn.add(new Image(game.skin, "orange")).height(3).expandX().fillX();

		playerColumn.row();

		// BOTTOM

		Table footer = new Table(game.skin);
		footer.setBackground("blue");
		playerColumn.add(footer).expandX().fillX();

		footer.add(new Label(game.texts.translateFormat("items_info", size, RankProgress.formatCash(wearValue)), game.skin,
						"smallShadow"))
				.padTop(20).padBottom(20);

		detailsTable.add(new Image(game.skin, "orange")).width(3).expandY().fillY();

		Table middleColumn = new Table();
		middleColumn.top();

		middleColumn.add(new Image(game.skin, "orange")).height(3).expandX().fillX();
		middleColumn.row();

		Table buttons = new Table();

		final TextButton change = new TextButton(game.texts.translate("trade_change_items"), game.skin,
				"imageSmallShadow");
		change.pad(40f).padBottom(45f);
		buttons.add(change).expand().top().padTop(30);
		buttons.row();

		// ACCEPT / DECLINE

		Table yesnoButtons = new Table();
		final TextButton accept = new TextButton(
				me.isAccepted() ? game.texts.translate("trade_accepted")
						: game.texts.translate("trade_accept"),
				game.skin, "imageSmallShadow");
		if (!me.isAccepted()) {
			accept.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					game.assets.playSound(Assets.clickSound);
					accept.touchable = Touchable.disabled;
					Map<String, Object> task = new HashMap<>();
					task.put("playerOne", trade.getPlayerOne() == me);
					task.put("_state", "accept");
					game.backend.api.setValue("trading/queue/tasks/" + key, task,
							new DatabaseManager.SnapshotCallback() {

								@Override
								public void onSnapshot(DatabaseManager.Snapshot snapshot) {
									if(snapshot != null){
										accept.touchable = Touchable.enabled;
										game.popupManager.showError("An action is in Progress!");
									}
								}
							
					});
				}
			});
		} else {
			accept.isDisabled = true;
		}

		yesnoButtons.add(accept);

		yesnoButtons.row();

		if (me.isAccepted()) {

			Drawable mark = game.skin.getDrawable("check_mark");
			Image markImage = new Image(mark);
			markImage.setPosition(-156, -4);
			accept.addActor(markImage);
		} else {
			Drawable mark = game.skin.getDrawable("cross_mark");
			Image markImage = new Image(mark);
			markImage.setPosition(-156, -4);
			accept.addActor(markImage);
		}

		if (other.isAccepted()) {

			Drawable mark = game.skin.getDrawable("check_mark");
			Image markImage = new Image(mark);
			markImage.setPosition(305, -4);
			accept.addActor(markImage);
		} else {
			Drawable mark = game.skin.getDrawable("cross_mark");
			Image markImage = new Image(mark);
			markImage.setPosition(305, -4);
			accept.addActor(markImage);
		}

		final TextButton decline = new TextButton(game.texts.translate("decline"), game.skin, "imageRed");
		decline.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.assets.playSound(Assets.clickSound);
				decline.touchable = Touchable.disabled;
				Map<String, Object> task = new HashMap<>();
				task.put("_state", "decline");
				game.backend.api.setValue("trading/queue/tasks/" + key, task,
						new DatabaseManager.SnapshotCallback() {

							@Override
							public void onSnapshot(DatabaseManager.Snapshot snapshot) {
								if(snapshot != null){
									game.popupManager.showError("An action is in Progress!");
									decline.touchable = Touchable.enabled;
								}
							}
					
				});
			}
		});

		yesnoButtons.add(decline).padTop(90f);

		buttons.add(yesnoButtons);
		buttons.row();

		// CANCEL
		TextButton cancel = new TextButton(game.texts.translate("cancel"), game.skin,
				"imageSmallShadow");
		cancel.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.assets.playSound(Assets.clickSound);
				selectedTradeKey = null;
				if(detailsTable != null){
					detailsTable.remove();
					detailsTable = null;
				}
			}
		});

		buttons.add(cancel).expand().bottom().padBottom(30f);

		middleColumn.add(buttons).expand().fill();
		middleColumn.row();
		middleColumn.add(new Image(game.skin, "orange")).height(3).expandX().fillX();

		detailsTable.add(middleColumn).expand().fill();

		detailsTable.add(new Image(game.skin, "orange")).width(3).expandY().fillY();

		// TOP

		playerColumn = new Table(game.skin);
		playerColumn.setBackground("separatorBlue");
		detailsTable.add(playerColumn).width(592).expandY().fillY();

		header = new Table(game.skin);
		header.setBackground("blue");
		playerColumn.add(header).expandX().fillX().height(70);

		Label otherOidLabel = new Label(other.getOid(), game.skin);
		header.add(otherOidLabel);

		playerColumn.row();

		// MID

		playerColumn.add(new Image(game.skin, "orange")).height(3).expandX().fillX();

		playerColumn.row();

		items = new Table(game.skin);
		items.top().left();

		wearValue = 0;
		size = 0;
		if (other.getItems() != null) {
			for (InvItemData itemData : other.getItems()) {
				WearItem item = (WearItem) game.catalog.items[itemData.getId()].restore(itemData, game.catalog);
				items.add(item.createView(game.assets));
				wearValue += item.getValue();
				size++;
				if (size % 2 == 0) {
					items.row();
				}
			}
		}

		scroll = new ScrollPane(items);
		scroll.setScrollingDisabled(true, false);
		playerColumn.add(scroll).expand().fill();
		playerColumn.row();
		playerColumn.add(new Image(game.skin, "orange")).height(3).expandX().fillX();
		playerColumn.row();

		// BOTTOM

		footer = new Table(game.skin);
		footer.setBackground("blue");
		playerColumn.add(footer).expandX().fillX();

		footer.add(new Label(game.texts.translateFormat("items_info", size, RankProgress.formatCash(wearValue)), game.skin,
						"smallShadow"))
				.padTop(20).padBottom(20);

		// LISTENER

		final Runnable action = new Runnable() {

			@Override
			public void run() {
				// ITEMS CURRENTLY OFFERED IN THE TRADE
				List<WearItem> myItems = new ArrayList<>();
				if (me.getItems() != null) {
					for (InvItemData itemData : me.getItems())
						myItems.add((WearItem) game.catalog.items[itemData.getId()].restore(itemData, game.catalog));
				}
				// OPEN PRESELECTED DIALOG
				new PreselectedPanel(game, myItems, new ItemSelectDialog.SelectionListener() {

						@Override
						public void onSelected(List<WearItem> items, float divideTime) {
							// NEWLY OFFERED ITEMS LEAVE THE INVENTORY
							List<WearItem> removedItems = new ArrayList<>();
							for (WearItem item : items) {
								if (!myItems.contains(item)) {
									removedItems.add(item);
								}
							}

							game.mainScreen.inventory.items.removeAll(removedItems);
							game.mainScreen.inventory.refresh();

							List<InvItemData> data = new ArrayList<>();
							for (WearItem item : items)
								data.add(item.toData());

							if (game.gameState.gameData.isCloudSaving()) {
								game.backend.api.removeSavedItems(new DatabaseManager.SnapshotCallback() {

									@Override
									public void onSnapshot(DatabaseManager.Snapshot snapshot) {
									    if(snapshot != null) return;
										game.gameState.setCloudSaving(false);
										game.gameState.saveGame();
									}

								});
							}

							// SEND DATA TO SERVER

							Map<String, Object> task = new HashMap<>();

							task.put("items", DatabaseManager.itemsToMaps(data));
							task.put("_state", "change");
							task.put("playerOne", trade.getPlayerOne() == me);

							game.backend.api.setValue("trading/queue/tasks/" + key, task,
									new DatabaseManager.SnapshotCallback() {

										@Override
										public void onSnapshot(DatabaseManager.Snapshot snapshot) {
											if (snapshot != null) {

												// FAILED TO PUSH
												game.mainScreen.inventory.items.addAll(removedItems);
												game.mainScreen.inventory.refresh();

												game.popupManager.showError("An action is in Progress!");
											} else {

												// ITEMS NO LONGER OFFERED RETURN TO THE INVENTORY
												List<WearItem> addedItems = new ArrayList<>();
												for (WearItem item : myItems) {
													if (!items.contains(item)) {
														addedItems.add(item);
													}
												}

												game.mainScreen.inventory.items.addAll(addedItems);
												game.mainScreen.inventory.refresh();
											}
										}

									});
							onDisconnected();
							if(isCurrent()){
								rebuild();
							}
						}

					});
			}
		};

		change.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.assets.playSound(Assets.clickSound);

				if (game.gameState.gameData.isCloudSaving()) {
					game.popupManager.showMessage(game.texts.translate("menu_cloud_save"),
							game.texts.translate("cloud_save_warning_msg"));
				}

				action.run();
			}
		});
	}

	@Override
	protected final void onDisconnected() {
		if (trades == null) return;
		synchronized (trades) {
			for (Map.Entry<String, Trade> entry : trades.entrySet()) {
				game.backend.api.stopListening(entry.getKey());
			}
			trades.clear();
		}

		game.backend.api.stopChildListening("trades");

		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				if (detailsTable != null) {
					detailsTable.remove();
					detailsTable = null;
					selectedTradeKey = null;
				}
			}
		});
		tradesLoaded = false;
	}
}
