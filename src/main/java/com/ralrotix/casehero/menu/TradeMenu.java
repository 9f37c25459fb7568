package com.ralrotix.casehero.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.f;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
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

	com.badlogic.gdx.scenes.scene2d.ui.g tradesTable;

	String selectedTradeKey;

	com.badlogic.gdx.scenes.scene2d.ui.g detailsTable;

	private boolean tradesLoaded;

	public TradeMenu(CaseHeroGame game, com.badlogic.gdx.scenes.scene2d.ui.Table root) {
		super(game, root, "trading", game.styleStore.translate("menu_trade"));
	}

	@Override
	public final void buildContent() {
		this.root.a("main_container");
		root.H = 1;
		root.y();

		if (game.screenManager.rankPanel.rankIndex < 13) {
			root.H = 1;

			root.e(new Label(game.styleStore.translate("trade_requirement_rank_1"), game.skin)).h(15f);
			root.e(new com.badlogic.gdx.scenes.scene2d.ui.d(game.skin.b("rank_dmg")));
			root.e(new Label(game.styleStore.translate("trade_requirement_rank_2"), game.skin)).f(15f);
		} else if (game.backend.userPaths.userData.getOid() == null) {

			root.e(new Label(game.styleStore.translate("trade_id_create_title"), game.skin, "large")).e(20);
			root.x();

			root.e(new Label(game.styleStore.translate("trade_id_create_info"), game.skin)).e(30);
			root.x();

			final TextField name = new TextField("", game.skin);
			name.I = new TextField.e() {

				@Override
				public boolean a(char arg0) {

					if ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz123456789"
							.contains(Character.toString(arg0))) {
						return true;
					}

					return false;
				}
			};
			root.e(name).b(500).e(30);
			root.x();

			TextButton save = new TextButton(game.styleStore.translate("confirm"), game.skin, "imageSmallShadow");
			save.a(new com.badlogic.gdx.scenes.scene2d.b.e() {

				@Override
				public void b(f event, float p2, float p3) {
					final String s = name.t();
					if(s.toCharArray().length < 5){
						game.adController.showWarning("Minimum 5 characters long!");
						return;
					}
					if(s.toCharArray().length > 15){
						game.adController.showWarning("Maximum 15 characters long!");
						return;
					}
					Map<String, Object> items = new HashMap<>();
					items.put(game.backend.userPaths.userDataPath() + "/oid", s);
					items.put("onlineIds/" + s, game.backend.userPaths.userId);

					game.backend.api.updateValues(null, items, new DatabaseManager.SnapshotCallback() {

						@Override
						public void onSnapshot(DatabaseManager.Snapshot sn) {
							if (sn != null) {
								game.adController.showError("This Online ID has already been taken!");
								return;
							}

							game.backend.userPaths.userData.setOid(s);
							name.J.a(false);
							rebuild();
							game.adController.showInfo(game.styleStore.translate("trade_id_create_successful_info"));
						}
					
					});

				}
			});
			root.e(save).e(30f);
			root.x();

			Label rules = new Label(game.styleStore.translate("trade_id_create_rules"), game.skin);
			rules.n();
			root.e(rules).e(200).g(30);
		} else {
			root.e(new Label(game.styleStore.translateFormat("trade_id_info", game.backend.userPaths.userData.getOid()),
							game.skin))
					.e(50).g(20);

			root.x();
			tradesTable = new com.badlogic.gdx.scenes.scene2d.ui.g();
			tradesTable.y();

			ScrollPane pane = new ScrollPane(tradesTable);
			root.e(pane).i().b();

			if (!tradesLoaded) {
				tradesLoaded = true;
				game.backend.api.listen("trading/players/" + game.backend.userPaths.userId, Boolean.class,
						new DatabaseManager.QueryCallback() {

							@Override
							public void onError(String key) {
								// REMOVE TAB
								synchronized (TradeMenu.this.trades) {
									TradeMenu.this.trades.remove(key);
								}
								if (selectedTradeKey != null && selectedTradeKey.equals(key)) {
									selectedTradeKey = null;
									Gdx.app.a(new Runnable() {

										@Override
										public void run() {
											detailsTable.a();
											detailsTable = null;
										}
									});

								}
								game.backend.api.stopListening(key);
								refreshTrades();
							}

							@Override
							public void onChanged(Object snapshotObj, String key) {
							}

							@Override
							public void onValue(Object value, final String key) {

								// ADD TAB
								game.backend.api.getWithTag("trading/trades/" + key,
										Trade.class, new DatabaseManager.ValueCallback() {

											@Override
											public void onValue(Object trade, String k) {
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

			root.x();
			root.e(new com.badlogic.gdx.scenes.scene2d.ui.d(game.skin.b("separatorBlue"))).j().c().c(5);
			root.x();

			TextButton newTrade = new TextButton(game.styleStore.translate("trade_new_trade"), game.skin,
					"imageSmallShadow");
			newTrade.a(new com.badlogic.gdx.scenes.scene2d.b.e() {

				@Override
				public void b(f event, float p2, float p3) {
					root.d();

					if (game.gameState.gameData.isCloudSaving()) {
						game.adController.showMessage(game.styleStore.translate("menu_cloud_save"),
								game.styleStore.translate("cloud_save_warning_msg"));
					}

					root.y();

					root.e(new Label(game.styleStore.translate("trade_initiation_info"), game.skin)).e(100);
					root.x();

					final TextField name = new TextField("", game.skin);
					name.I = new TextField.e() {

						@Override
						public boolean a(char arg0) {

							if ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz123456789"
									.contains(Character.toString(arg0))) {
								return true;
							}

							return false;
						}
					};
					root.e(name).b(500).e(50);
					root.x();

					com.badlogic.gdx.scenes.scene2d.ui.g buttons = new com.badlogic.gdx.scenes.scene2d.ui.g();
					TextButton confirm = new TextButton(game.styleStore.translate("confirm"), game.skin, "image");
					confirm.a(new com.badlogic.gdx.scenes.scene2d.b.e() {

						@Override
						public void b(f event, float p2, float p3) {

							final String s = name.t();
							if(s.toCharArray().length < 5){
								game.adController.showWarning("Minimum 5 characters long!");
								return;
							}
							if(s.toCharArray().length > 15){
								game.adController.showWarning("Maximum 15 characters long!");
								return;
							}

							if (s.equals(game.backend.userPaths.userData.getOid())) {
								game.adController.showWarning("You can not trade with yourself!");
								return;
							}

							rebuild();

							game.backend.api.readOnce("onlineIds/" + s, String.class,
									new DatabaseManager.ValueCallback() {

										@Override
										public void onFailure() {
											game.adController.showError("Failed to start the trade!");
										}

										@Override
										public void onValue(final Object other, String key) {
											if (other == null) {
												game.adController
														.showWarning(game.styleStore.translate("trade_warning_not_exist"));
												return;
											}

											Gdx.app.a(new Runnable() {

												@Override
												public void run() {
													name.J.a(false);
													new FullSelectionDialog(game, 0, 0, new ItemSelectDialog.SelectionListener() {

														@Override
														public void onSelected(final List<WearItem> items, float divideTime) {
															if (game.gameState.gameData.isCloudSaving()) {
																game.backend.api.loadItems(new DatabaseManager.SnapshotCallback() {

																	@Override
																	public void onSnapshot(DatabaseManager.Snapshot sn) {
																		if (sn != null) return;
																		game.gameState.setCloudSaving(false);
																		game.gameState.saveGame();
																	}
																});
															}

															String myOid = game.backend.userPaths.userData.getOid();
															synchronized (trades) {
																for (Trade t : trades.values()) {
																	if (!t.getPlayerOne().getOid().equals(myOid) && !t.getPlayerTwo().getOid().equals(myOid)) continue;
																	game.adController.showWarning(game.styleStore.translate("trade_warning_already_trading"));
																	return;
																}
															}

															game.screenManager.spinWheel.items.removeAll(items);
															game.screenManager.spinWheel.refresh();

															Map<String, Object> m = new HashMap<>();

															m.put("items", DatabaseManager.itemsToMaps(ItemConverter.toInvItems(items)));
															m.put("oid", game.backend.userPaths.userData.getOid());
															m.put("otherUid", other);
															m.put("otherOid", s);
															m.put("_state", "new");
															rebuild();

															game.backend.api.setValue("trading/queue/tasks/" + game.backend.userPaths.userId, m,
																	new DatabaseManager.SnapshotCallback() {

																		@Override
																		public void onSnapshot(DatabaseManager.Snapshot sn) {
																			if (sn != null) {
																				game.screenManager.spinWheel.items
																						.addAll(items);
																				game.screenManager.spinWheel.refresh();
																				game.adController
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
					buttons.e(confirm);

					TextButton cancel = new TextButton(game.styleStore.translate("cancel"), game.skin,
							"imageSmallShadow");
					cancel.a(new com.badlogic.gdx.scenes.scene2d.b.e() {

						@Override
						public void b(f event, float p2, float p3) {
							rebuild();
							name.J.a(false);
						}
					});
					buttons.e(cancel).f(70f);

					root.e(buttons).e(50);

				}
			});
			newTrade.f(20f);
			root.e(newTrade);
		}
	}

	// Rebuilds the screen on the render thread; callers may run on a database thread.
	final void rebuild() {
		Gdx.app.a(new Runnable() {
			@Override
			public void run() {
				if (isCurrent()) {
					show();
				}
			}
		});
	}

	final void refreshTrades() {
		Gdx.app.a(new Runnable() {

			@Override
			public void run() {
				tradesTable.m();

				// The entries are copied under the lock; backend callbacks change the map.
				List<Map.Entry<String, Trade>> entries;
				synchronized (trades) {
					entries = new ArrayList<>(trades.entrySet());
				}
				for (final Map.Entry<String, Trade> entry : entries) {
					Trade t = entry.getValue();
					final TradePlayer me, other;
					if (t.getPlayerOne().getUid().equals(game.backend.userPaths.userId)) {
						me = t.getPlayerOne();
						other = t.getPlayerTwo();
					} else {
						me = t.getPlayerTwo();
						other = t.getPlayerOne();
					}

					final Trade trade = t;
					final String key = entry.getKey();

					tradesTable.x();

					com.badlogic.gdx.scenes.scene2d.ui.g border = new com.badlogic.gdx.scenes.scene2d.ui.g(game.skin);
					border.a("separatorBlue");

					com.badlogic.gdx.scenes.scene2d.ui.g table = new com.badlogic.gdx.scenes.scene2d.ui.g();
					Label oid = new Label(other.getOid(), game.skin); 
					{
						oid.m();
					}
					table.e(oid).d(20);

					int size = 0;
					float wearValue = 0;
					if (other.getItems() != null) {
						for (InvItemData i1 : other.getItems()) {
							wearValue += ((WearItem) game.settings.items[i1.getId()].restore(i1, game.settings)).getWearValue();
						}
						size = other.getItems().size();
					}
					table.e(new Label(game.styleStore.translateFormat("items_info", size, RankProgress.formatXp(wearValue)),
							game.skin)).j().f(100).h(30).h();

					TextButton open = new TextButton(game.styleStore.translate("open"), game.skin,
							"imageSmallShadow");
					open.a(new com.badlogic.gdx.scenes.scene2d.b.e() {

						@Override
						public void b(f event, float p2, float p3) {

							game.styleFactory.playSound(Assets.clickSound);
							selectedTradeKey = key;
							if(detailsTable != null){
								detailsTable.d();
							} else {
								detailsTable = new com.badlogic.gdx.scenes.scene2d.ui.g(game.skin);
								detailsTable.e_3 = com.badlogic.gdx.scenes.scene2d.i.a;
								detailsTable.k_();
								detailsTable.a("main_container");
								detailsTable.ad = true;
								root.a.a(detailsTable);
							}
							showTradeDetails(trade, key, me, other);
						}
					});
					table.e(open);
					border.e(table).i().b();
					border.x();
					border.e(new com.badlogic.gdx.scenes.scene2d.ui.d(game.skin.b("orange"))).j().c().c(3);

					tradesTable.e(border).j().c().e(30);

					// reopen the details of the selected trade with the updated data
					if(selectedTradeKey != null && key.equals(selectedTradeKey)){
						if(detailsTable != null){
							detailsTable.d();
						} else {
							detailsTable = new com.badlogic.gdx.scenes.scene2d.ui.g(game.skin);
							detailsTable.e_3 = com.badlogic.gdx.scenes.scene2d.i.a;
							detailsTable.k_();
							detailsTable.a("main_container");
							detailsTable.ad = true;
							root.a.a(detailsTable);
						}
						showTradeDetails(trade, key, me, other);
					}
				}
			}
		});
	}

	final void showTradeDetails(final Trade trade,final String key, final TradePlayer me, final TradePlayer other) {
		detailsTable.d();

		com.badlogic.gdx.scenes.scene2d.ui.g separatorBlue = new com.badlogic.gdx.scenes.scene2d.ui.g(game.skin);
		separatorBlue.a("separatorBlue");
		detailsTable.e(separatorBlue).b(592).k().d();

		// TOP

		com.badlogic.gdx.scenes.scene2d.ui.g header = new com.badlogic.gdx.scenes.scene2d.ui.g(game.skin);
		header.a("blue");
		separatorBlue.e(header).j().c().c(70);

		header.e(new Label("You", game.skin));

		separatorBlue.x();

		// MID

		separatorBlue.e(new com.badlogic.gdx.scenes.scene2d.ui.d(game.skin, "orange")).c(3).j().c();

		separatorBlue.x();

		com.badlogic.gdx.scenes.scene2d.ui.g items = new com.badlogic.gdx.scenes.scene2d.ui.g(game.skin);
		items.y().k_();

		float wearValue = 0;
		int size = 0;
		if (me.getItems() != null) {
			for (InvItemData i : me.getItems()) {
				WearItem item = (WearItem) game.settings.items[i.getId()].restore(i, game.settings);
				items.e(item.createView(game.styleFactory));
				wearValue += item.getWearValue();
				size++;
				if (size % 2 == 0) {
					items.x();
				}
			}
		}
		ScrollPane scroll = new ScrollPane(items);
		scroll.a(true, false);
		separatorBlue.e(scroll).i().b();

		separatorBlue.x();

		separatorBlue.e(new com.badlogic.gdx.scenes.scene2d.ui.d(game.skin, "orange")).c(3).j().c();

		separatorBlue.x();

		// BOTTOM

		com.badlogic.gdx.scenes.scene2d.ui.g footer = new com.badlogic.gdx.scenes.scene2d.ui.g(game.skin);
		footer.a("blue");
		separatorBlue.e(footer).j().c();

		footer.e(new Label(game.styleStore.translateFormat("items_info", size, RankProgress.formatXp(wearValue)), game.skin,
						"smallShadow"))
				.e(20).g(20);

		detailsTable.e(new com.badlogic.gdx.scenes.scene2d.ui.d(game.skin, "orange")).b(3).k().d();

		com.badlogic.gdx.scenes.scene2d.ui.g tableManagement = new com.badlogic.gdx.scenes.scene2d.ui.g();
		tableManagement.y();

		tableManagement.e(new com.badlogic.gdx.scenes.scene2d.ui.d(game.skin, "orange")).c(3).j().c();
		tableManagement.x();

		com.badlogic.gdx.scenes.scene2d.ui.g buttons = new com.badlogic.gdx.scenes.scene2d.ui.g();

		final TextButton change = new TextButton(game.styleStore.translate("trade_change_items"), game.skin,
				"imageSmallShadow");
		change.f(40f).i(45f);
		buttons.e(change).i().e().e(30);
		buttons.x();

		// ACCEPT / DECLINE

		com.badlogic.gdx.scenes.scene2d.ui.g yesnoButtons = new com.badlogic.gdx.scenes.scene2d.ui.g();
		final TextButton accept = new TextButton(
				me.isAccepted() ? game.styleStore.translate("trade_accepted")
						: game.styleStore.translate("trade_accept"),
				game.skin, "imageSmallShadow");
		if (!me.isAccepted()) {
			final TextButton acceptTarget = accept;
			accept.a(new com.badlogic.gdx.scenes.scene2d.b.e() {

				@Override
				public void b(f event, float p2, float p3) {
					game.styleFactory.playSound(Assets.clickSound);
					acceptTarget.e_3 = com.badlogic.gdx.scenes.scene2d.i.b;
					Map<String, Object> task = new HashMap<>();
					task.put("playerOne", trade.getPlayerOne() == me);
					task.put("_state", "accept");
					game.backend.api.setValue("trading/queue/tasks/" + key, task,
							new DatabaseManager.SnapshotCallback() {

								@Override
								public void onSnapshot(DatabaseManager.Snapshot sn) {
									if(sn != null){
										acceptTarget.e_3 = com.badlogic.gdx.scenes.scene2d.i.a;
										game.adController.showError("An action is in Progress!");
									}
								}
							
					});
				}
			});
		} else {
			accept.v = true;
		}

		yesnoButtons.e(accept);

		yesnoButtons.x();

		if (me.isAccepted()) {

			com.badlogic.gdx.scenes.scene2d.b.g checkMark = game.skin.b("check_mark");
			com.badlogic.gdx.scenes.scene2d.ui.d checkImage = new com.badlogic.gdx.scenes.scene2d.ui.d(checkMark);
			checkImage.a(-156, -4);
			accept.c(checkImage);
		} else {
			com.badlogic.gdx.scenes.scene2d.b.g checkMark = game.skin.b("cross_mark");
			com.badlogic.gdx.scenes.scene2d.ui.d checkImage = new com.badlogic.gdx.scenes.scene2d.ui.d(checkMark);
			checkImage.a(-156, -4);
			accept.c(checkImage);
		}

		if (other.isAccepted()) {

			com.badlogic.gdx.scenes.scene2d.b.g checkMark = game.skin.b("check_mark");
			com.badlogic.gdx.scenes.scene2d.ui.d checkImage = new com.badlogic.gdx.scenes.scene2d.ui.d(checkMark);
			checkImage.a(305, -4);
			accept.c(checkImage);
		} else {
			com.badlogic.gdx.scenes.scene2d.b.g checkMark = game.skin.b("cross_mark");
			com.badlogic.gdx.scenes.scene2d.ui.d checkImage = new com.badlogic.gdx.scenes.scene2d.ui.d(checkMark);
			checkImage.a(305, -4);
			accept.c(checkImage);
		}

		final TextButton decline = new TextButton(game.styleStore.translate("decline"), game.skin, "imageRed");
		decline.a(new com.badlogic.gdx.scenes.scene2d.b.e() {

			@Override
			public void b(f event, float p2, float p3) {
				game.styleFactory.playSound(Assets.clickSound);
				decline.e_3 = com.badlogic.gdx.scenes.scene2d.i.b;
				Map<String, Object> task = new HashMap<>();
				task.put("_state", "decline");
				game.backend.api.setValue("trading/queue/tasks/" + key, task,
						new DatabaseManager.SnapshotCallback() {

							@Override
							public void onSnapshot(DatabaseManager.Snapshot sn) {
								if(sn != null){
									game.adController.showError("An action is in Progress!");
									decline.e_3 = com.badlogic.gdx.scenes.scene2d.i.a;
								}
							}
					
				});
			}
		});

		yesnoButtons.e(decline).e(90f);

		buttons.e(yesnoButtons);
		buttons.x();

		// CANCEL
		TextButton cancel = new TextButton(game.styleStore.translate("cancel"), game.skin,
				"imageSmallShadow");
		cancel.a(new com.badlogic.gdx.scenes.scene2d.b.e() {

			@Override
			public void b(f event, float p2, float p3) {
				game.styleFactory.playSound(Assets.clickSound);
				selectedTradeKey = null;
				if(detailsTable != null){
					detailsTable.a();
					detailsTable = null;
				}
			}
		});

		buttons.e(cancel).i().g().g(30f);

		tableManagement.e(buttons).i().b();
		tableManagement.x();
		tableManagement.e(new com.badlogic.gdx.scenes.scene2d.ui.d(game.skin, "orange")).c(3).j().c();

		detailsTable.e(tableManagement).i().b();

		detailsTable.e(new com.badlogic.gdx.scenes.scene2d.ui.d(game.skin, "orange")).b(3).k().d();

		// TOP

		separatorBlue = new com.badlogic.gdx.scenes.scene2d.ui.g(game.skin);
		separatorBlue.a("separatorBlue");
		detailsTable.e(separatorBlue).b(592).k().d();

		header = new com.badlogic.gdx.scenes.scene2d.ui.g(game.skin);
		header.a("blue");
		separatorBlue.e(header).j().c().c(70);

		Label player2OID = new Label(other.getOid(), game.skin);
		header.e(player2OID);

		separatorBlue.x();

		// MID

		separatorBlue.e(new com.badlogic.gdx.scenes.scene2d.ui.d(game.skin, "orange")).c(3).j().c();

		separatorBlue.x();

		items = new com.badlogic.gdx.scenes.scene2d.ui.g(game.skin);
		items.y().k_();

		wearValue = 0;
		size = 0;
		if (other.getItems() != null) {
			for (InvItemData i : other.getItems()) {
				WearItem item = (WearItem) game.settings.items[i.getId()].restore(i, game.settings);
				items.e(item.createView(game.styleFactory));
				wearValue += item.getWearValue();
				size++;
				if (size % 2 == 0) {
					items.x();
				}
			}
		}

		scroll = new ScrollPane(items);
		scroll.a(true, false);
		separatorBlue.e(scroll).i().b();
		separatorBlue.x();
		separatorBlue.e(new com.badlogic.gdx.scenes.scene2d.ui.d(game.skin, "orange")).c(3).j().c();
		separatorBlue.x();

		// BOTTOM

		footer = new com.badlogic.gdx.scenes.scene2d.ui.g(game.skin);
		footer.a("blue");
		separatorBlue.e(footer).j().c();

		footer.e(new Label(game.styleStore.translateFormat("items_info", size, RankProgress.formatXp(wearValue)), game.skin,
						"smallShadow"))
				.e(20).g(20);

		// LISTENER

		final Runnable action = new Runnable() {

			@Override
			public void run() {
				// ITEMS CURRENTLY OFFERED IN THE TRADE
				List<WearItem> myItems = new ArrayList<>();
				if (me.getItems() != null) {
					for (InvItemData i : me.getItems())
						myItems.add((WearItem) game.settings.items[i.getId()].restore(i, game.settings));
				}
				// OPEN PRESELECTED DIALOG
				new PreselectedPanel(game, myItems, new ItemSelectDialog.SelectionListener() {

						@Override
						public void onSelected(List<WearItem> items, float divideTime) {
							// NEWLY OFFERED ITEMS LEAVE THE INVENTORY
							List<WearItem> removedItems = new ArrayList<>();
							for (WearItem wi : items) {
								if (!myItems.contains(wi)) {
									removedItems.add(wi);
								}
							}

							game.screenManager.spinWheel.items.removeAll(removedItems);
							game.screenManager.spinWheel.refresh();

							List<InvItemData> data = new ArrayList<>();
							for (WearItem i1 : items)
								data.add(i1.toData());

							if (game.gameState.gameData.isCloudSaving()) {
								game.backend.api.loadItems(new DatabaseManager.SnapshotCallback() {

									@Override
									public void onSnapshot(DatabaseManager.Snapshot sn) {
									    if(sn != null) return;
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
										public void onSnapshot(DatabaseManager.Snapshot sn) {
											if (sn != null) {

												// FAILED TO PUSH
												game.screenManager.spinWheel.items.addAll(removedItems);
												game.screenManager.spinWheel.refresh();

												game.adController.showError("An action is in Progress!");
											} else {

												// ITEMS NO LONGER OFFERED RETURN TO THE INVENTORY
												List<WearItem> addedItems = new ArrayList<>();
												for (WearItem wi : myItems) {
													if (!items.contains(wi)) {
														addedItems.add(wi);
													}
												}

												game.screenManager.spinWheel.items.addAll(addedItems);
												game.screenManager.spinWheel.refresh();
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

		change.a(new com.badlogic.gdx.scenes.scene2d.b.e() {

			@Override
			public void b(f event, float p2, float p3) {
				game.styleFactory.playSound(Assets.clickSound);

				if (game.gameState.gameData.isCloudSaving()) {
					game.adController.showMessage(game.styleStore.translate("menu_cloud_save"),
							game.styleStore.translate("cloud_save_warning_msg"));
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

		game.backend.api.stopGet("trades");

		Gdx.app.a(new Runnable() {
			@Override
			public void run() {
				if (detailsTable != null) {
					detailsTable.a();
					detailsTable = null;
					selectedTradeKey = null;
				}
			}
		});
		tradesLoaded = false;
	}
}
