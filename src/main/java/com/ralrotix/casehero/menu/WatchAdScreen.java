/*
 * Offers a rewarded video ad and plays out its reward. Clicking the button clears the rewarded
 * flag and, if a video is ready and loaded, pushes the next-ready time 30 minutes ahead and starts
 * the video. The controller's finished callback pays cash and hero coins and sets the flag. The
 * closed callback reads the flag and, only when it is set, posts a dialog to the render thread.
 * That dialog holds a 20-item strip, adds one random item to the inventory and animates a scroll
 * through the strip.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.item.Wear;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.item.Knife;
import com.ralrotix.casehero.item.SkinItem;
import com.ralrotix.casehero.item.Weapon;
import com.ralrotix.casehero.marketplace.MarketplaceScreen;
import com.ralrotix.casehero.ads.AdManager;
import com.ralrotix.casehero.widgets.RareItem;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Random;

/**
 * This is used to watch ad for rewards.
 */
public final class WatchAdScreen extends ManagedScreen {
    /**
     * Shared by three callbacks: cleared on click, set when the reward is granted, read when the
     * ad closes. Closing an ad before the reward leaves it false, so no dialog appears.
     */
    boolean rewarded;

    /**
     * Both ad callbacks are registered once, here in the constructor, and refer back to this
     * screen's rewarded flag and root.
     */
    public WatchAdScreen(CaseHeroGame game, Table parent) {
        super(game, parent);

        // The reward given here ($15 and 5 hero coins) has to match the 15 passed to formatCash in
        // the dialog label and the info text, and the 5 shown by the price label in show().
        game.backend.api.getAdController().setOnRewardedFinished(new Runnable() {
            @Override
            public void run() {
                // Provide reward
                game.mainScreen.rankPanel.addCash(15f, false);
                game.mainScreen.rankPanel.addHeroCoins(5, true);

                rewarded = true;
            }
        });

        game.backend.api.getAdController().setOnRewardedClosed(new Runnable() {
            @Override
            public void run() {
                // Check if ad was rewarded
                if (rewarded) {
                    // Show congratulations in libgdx thread
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // Fills the stage with a dark, touchable layer, so input behind the
                            // dialog is blocked while the strip runs.
                            final Table congratsDialog = new Table(game.skin);
                            congratsDialog.touchable = Touchable.enabled;
                            congratsDialog.setBackground("transpDarkBg");
                            congratsDialog.fillParent = true;
                            root.stage.addActor(congratsDialog);
                            // Set up congrats dialog
                            Label cashLabel = new Label("+ " + RankProgress.formatCash(15f), game.skin, "large");
                            // Subtracting half the label width centers it on x = 960. A label 200
                            // wide lands at x 860, 60 up from the bottom.
                            cashLabel.setPosition(960f - cashLabel.width / 2f, 60);
                            congratsDialog.addActor(cashLabel);
                            // The pane is added first and the slide image after it, so the slide
                            // is drawn over the scrolling items.
                            final Stack congratsTable = new Stack();
                            // Create reward table
                            final Table rewardTable = new Table();
                            List<Weapon> weapons = new ArrayList<>();
                            List<Knife> knives = new ArrayList<>();
                            // Null entries are skipped. Every Weapon goes into weapons whatever
                            // its rarity, and the grouping below sorts them by rarity.
                            for (InventoryItem item : game.catalog.items) {
                                if (item != null) {
                                    if (item instanceof Weapon) {
                                        Weapon weapon = (Weapon) item;
                                        weapons.add(weapon);
                                    } else if (item instanceof Knife) {
                                        knives.add((Knife) item);
                                    }
                                }
                            }

                            // Group weapons by color
                            EnumMap<InventoryItem.Rarity, ArrayList<Weapon>> weaponsByColor = new EnumMap<>(InventoryItem.Rarity.class);
                            // A list is created per rarity on first use. A rarity with no weapons
                            // therefore has no key, and get() returns null for it.
                            for (Weapon weapon : weapons) {
                                if (weaponsByColor.get(weapon.rarity) == null) {
                                    ArrayList<Weapon> arr = new ArrayList<>();
                                    arr.add(weapon);
                                    weaponsByColor.put(weapon.rarity, arr);
                                } else {
                                    weaponsByColor.get(weapon.rarity).add(weapon);
                                }
                            }

                            // Populate reward table
                            Random random = new Random();
                            // Both branches set prize at index 18, so after the loop it holds
                            // the reward and is non-null.
                            SkinItem prize = null;
                            // Twenty strip entries are drawn. Index 18 decides the reward, and the
                            // others are filler with their own odds.
                            for (int i = 0; i < 20; i++) {
                                int roll = random.nextInt(1000) + 1;
                                ArrayList<Weapon> rarityWeapons;
                                // roll is 1..1000. For the reward, 1-650 gives purple (65%),
                                // 651-900 pink (25%), 901-980 red (8%) and 981-1000 a knife (2%).
                                if (i == 18) {
                                    if (roll <= 650) {
                                        rarityWeapons = weaponsByColor.get(InventoryItem.Rarity.PURPLE);
                                    } else if (roll <= 900) {
                                        rarityWeapons = weaponsByColor.get(InventoryItem.Rarity.PINK);
                                    } else if (roll > 980) {
                                        // Null here selects the knife branch. Roll 990 fails the
                                        // purple and pink tests and lands here, while 950 falls
                                        // through to red.
                                        rarityWeapons = null;
                                    } else {
                                        rarityWeapons = weaponsByColor.get(InventoryItem.Rarity.RED);
                                    }
                                } else {
                                    // Filler odds are 1-970 purple (97%), 971-998 pink (2.8%) and
                                    // 999-1000 red (0.2%). No filler roll sets null directly.
                                    if (roll <= 970) {
                                        rarityWeapons = weaponsByColor.get(InventoryItem.Rarity.PURPLE);
                                    } else if (roll <= 998) {
                                        rarityWeapons = weaponsByColor.get(InventoryItem.Rarity.PINK);
                                    } else {
                                        rarityWeapons = weaponsByColor.get(InventoryItem.Rarity.RED);
                                    }
                                }

                                // Taken for the knife roll, and also whenever the rarity lookup
                                // returned null because the catalog holds no weapons of that
                                // rarity.
                                if (rarityWeapons == null) {
                                    // The strip shows a RareItem here, not the knife itself.
                                    RareItem knife = new RareItem(game.assets);
                                    rewardTable.add(knife);

                                    // The knife model is picked uniformly from all catalog knives.
                                    Knife knifeType = knives.get(random.nextInt(knives.size()));

                                    InvItemData invItem = new InvItemData(knifeType.itemId);
                                    // Wear needs at least five values. One of the first five
                                    // is picked.
                                    invItem.setExt(Wear.values()[random.nextInt(5)].ordinal());
                                    // Math.random() below 0.07 gives StatTrak about 7% of the
                                    // time, against about 8% for skins below.
                                    if (Math.random() < 0.07f) {
                                        invItem.setStatTrak(true);
                                    }
                                    // Only red knives get a random pattern through setFlat.
                                    if (knifeType.rarity == InventoryItem.Rarity.RED) {
                                        invItem.setFlat(SkinItem.randomPattern());
                                    }
                                    // copy builds the prize from invItem, so it carries the wear,
                                    // StatTrak and pattern set above.
                                    prize = knifeType.copy(invItem, game.catalog);
                                } else { // Skins
                                    // The skin model is picked uniformly within the chosen rarity.
                                    Weapon weaponType = rarityWeapons.get(random.nextInt(rarityWeapons.size()));

                                    // Chance for StatTrak
                                    InvItemData invItem = new InvItemData(weaponType.itemId);
                                    // nextInt(100) gives 0-99, and the test passes for 0 through
                                    // 7: 8 values out of 100, about 8%.
                                    if (random.nextInt(100) <= 7) {
                                        invItem.setStatTrak(true);
                                    }
                                    SkinItem weaponItem = weaponType.copy(invItem, game.catalog);
                                    // Wear is cleared on the strip copy before its view is
                                    // created.
                                    weaponItem.wear = null;
                                    rewardTable.add(weaponItem.createView(game.assets));

                                    // The item at index 18 is the reward: roll its exterior and flat
                                    if (i == 18) {
                                        // Wear and flat are set after the strip actor was
                                        // built. The reward instance is made from invItem
                                        // afterwards, so it carries them.
                                        invItem.setExt(Wear.values()[random.nextInt(5)].ordinal());
                                        // Only red skins get a random pattern.
                                        if (weaponItem.rarity == InventoryItem.Rarity.RED) {
                                            invItem.setFlat(SkinItem.randomPattern());
                                        }
                                        prize = weaponItem.copy(invItem, game.catalog);
                                    }
                                }
                            }

                            // Create a scroll pane and animate scrolling to the item
                            final ScrollPane pane = new ScrollPane(rewardTable);
                            pane.style.background = game.skin.getDrawable("markBlue");
                            // Disabled so the player cannot drag the strip. Only
                            // RewardProgressAction moves it.
                            pane.touchable = Touchable.disabled;
                            congratsTable.addActor(pane);

                            // Slide
                            Actor slide = new Image(game.skin.getDrawable("open_case_slide"));
                            slide.touchable = Touchable.disabled;
                            congratsTable.addActor(slide);

                            // Setup dialog
                            congratsDialog.add(congratsTable).width(888f);
                            // Scroll through the items over six seconds
                            TemporalAction progress = new RewardProgressAction(WatchAdScreen.this, pane, congratsDialog, prize);
                            // pow3 eases in and out. The strip starts slowly, runs fast through
                            // the middle and slows before stopping, and the tick sounds follow the
                            // same curve.
                            progress.interpolation = Interpolation.pow3;
                            progress.duration = 6.0f;

                            // The action runs on the pane and, at its end, opens the received
                            // popup inside congratsDialog.
                            pane.addAction(progress);

                            // The prize goes into the inventory at once, before the animation
                            // ends. The popup only reveals it.
                            game.mainScreen.inventory.items.add(prize);
                            game.mainScreen.inventory.refresh();
                        }
                    });
                }
            }
        });
    }

    @Override
    public final void show() {
        super.show();
        root.setBackground("main_container");
        root.top().align = 1;
        Label label = new Label(game.texts.translate("watch_ad_title"), game.skin, "large");
        label.setWrap();
        root.add(label).padTop(70f);
        root.row();
        label = new Label(game.texts.translateFormat("watch_ad_info", RankProgress.formatCash(15f)), game.skin);
        label.setWrap();
        root.add(label).padTop(150f);
        root.row();
        root.add(MarketplaceScreen.createPriceLabel(5, false, false, game)).height(58f).padTop(60f);
        root.row();
        final TextButton button = new TextButton(game.texts.translate("watch_ad_btn"), game.skin, "imageSmallShadow");
        button.pad(30);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Disable button
                button.touchable = Touchable.disabled;
                // The button stays disabled after the click, whether or not an ad actually starts.
                button.isDisabled = true;
                // Cleared before the ad starts, so a reward from an earlier viewing cannot trigger
                // the dialog for this one.
                rewarded = false;

                // The readiness check and ad launch run through game.platform.post rather than
                // directly in the click handler.
                game.platform.post(new Runnable() {
                    @Override
                    public void run() {
                        AdManager store = game.backend.adManager;
                        // The manager's videoReady flag and the controller's loaded state must
                        // both hold. Otherwise the click only leaves the button disabled.
                        if (store.videoReady && store.app.backend.api.getAdController().isRewardedVideoLoaded()) {
                            store.videoReady = false;
                            // 1,800,000 ms is 30 minutes. That time is stored as the next-ready
                            // moment and saved right away, before the video is shown.
                            store.app.gameState.gameData.setNextVideoReadyMillis(System.currentTimeMillis() + 1800000);
                            store.app.gameState.saveGame();
                            // Video ads are switched off in the main menu before the video is
                            // shown.
                            store.app.mainScreen.mainMenu.setVideoAdsEnabled(false);
                            store.app.backend.api.getAdController().showRewardedVideo();
                        }
                    }
                });
            }
        });
        root.add(button).padTop(80f);
        root.row();
        // expand().bottom() pushes this note to the bottom of the remaining space.
        root.add(new Label(game.texts.translate("watch_ad_turn_off_info"), game.skin, "smallBlueLight")).expand().bottom();
    }
}
