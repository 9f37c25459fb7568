/*
 * Builds the case-opening screen inside a given Table: the case slides in beside a count selector,
 * with its name, an open button and a preview of its contents below. The static openCount is
 * shared by every dialog, so the chosen count carries over between dialogs, but it is clamped to
 * the owned copies when each dialog is built. Pressing open removes that many cases from the
 * inventory and rolls one prize per case. It then grants coins and rank experience and replaces
 * the layout with one spinning strip per case. Finally it schedules an UnlockRunnable to show the
 * prizes once the six-second spin ends.
 */
package com.ralrotix.casehero.caseopening;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Pools;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.menu.QuestManager;
import com.ralrotix.casehero.menu.RankProgress;
import com.ralrotix.casehero.menu.ProgressFillAction;
import com.ralrotix.casehero.menu.ProgressFillAction2;
import com.ralrotix.casehero.menu.ProgressResetAction;
import com.ralrotix.casehero.menu.RewardRunnable;
import com.ralrotix.casehero.item.Glove;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.item.ItemSource;
import com.ralrotix.casehero.item.Knife;
import com.ralrotix.casehero.item.MixedCase;
import com.ralrotix.casehero.item.Crate;
import com.ralrotix.casehero.item.StickerPack;
import com.ralrotix.casehero.item.VariantGroup;
import com.ralrotix.casehero.item.VariantItem;
import com.ralrotix.casehero.item.Wear;
import com.ralrotix.casehero.item.WearItem;
import com.ralrotix.casehero.item.SkinItem;
import com.ralrotix.casehero.widgets.RareItem;
import com.ralrotix.casehero.widgets2.StoredInt;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * T must be both a WearItem and an ItemSource, so one object supplies both the displayed case and
 * the item list that getItems gives the rolls.
 */
final class CaseOpenDialog<T extends WearItem & ItemSource> {

    /**
     * Shared by all dialogs and starts at 1; it is the number of cases the next open consumes, and
     * it changes only through the constructor's clamp and the two arrow buttons.
     */
    static StoredInt openCount = new StoredInt(1);
    private T caseItem;
    /**
     * Owned copies of this case, counted only up to 5; the up arrow stops at this value.
     */
    StoredInt ownedCount;
    CaseHeroGame game;

    private Table table;

    /**
     * Counts inventory items with this case's itemId, stopping at 5, then lowers openCount if
     * fewer are owned. With 7 owned and openCount 3, owned caps at 5 and openCount stays 3; with 2
     * owned it drops to 2. The count is never raised here, so a lower earlier choice is kept.
     */
    CaseOpenDialog(T caseItem, Table table, CaseHeroGame game) {
        this.caseItem = caseItem;
        this.table = table;
        this.game = game;

        int owned = 0;
        for (InventoryItem item : game.mainScreen.inventory.items) {
            if (item.itemId == caseItem.itemId) owned++;
            if (owned == 5) break;
        }
        if (owned < openCount.getValue()) openCount.setValue(owned);
        ownedCount = new StoredInt(owned);

        buildUi();
    }

    /**
     * Clears the table, then lays out four rows: the clipped top area, a 4-pixel orange divider,
     * the name and open button, and the contents preview. The open button's listener later clears
     * and refills this same table.
     */
    private void buildUi() {
        table.clear();

        Table topContainer = new Table(game.skin) {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                // Flushing before clipBegin keeps sprites already batched outside the scissor.
                // Flushing again before the pop makes the children render inside it. When
                // clipBegin returns false, nothing is drawn and no scissor is popped.
                batch.flush();
                if (clipBegin()) {
                    super.draw(batch, parentAlpha);
                    batch.flush();
                    // The popped rectangle is handed to Pools.free for reuse.
                    Pools.free(ScissorStack.popScissors());
                }
            }
        };
        topContainer.setBackground("blue");
        final Image caseImage = new Image(caseItem.texture);
        // VariantItem textures are shifted 10 right and 6 down from the shared centre.
        int xDif = 0, yDif = 0;
        if (caseItem instanceof VariantItem) {
            xDif = 10;
            yDif = -6;
        }
        // Centres the image on (634, 215) but starts it 250 lower, so the moveBy below slides it
        // up into place over half a second.
        caseImage.setPosition(634 - caseImage.width / 2f + xDif, 215 - caseImage.height / 2f + yDif - 250f);
        topContainer.addActor(caseImage);
        caseImage.addAction(Actions.moveBy(0, 250f, .5f, Interpolation.pow2));
        Image caseBackground = new Image(game.skin.getDrawable("open_container_bg"));
        caseBackground.setPosition(634 - caseBackground.width / 2f, 215 - caseBackground.height / 2f);
        // Added after the case image, so scene2d draws this background above it.
        topContainer.addActor(caseBackground);

        Table selectorHolder = new Table();
        selectorHolder.setSize(180, 430);
        Table countSelector = new Table();
        // The count is tinted with a color markup tag, and both arrow listeners rewrite the label
        // with the same tag.
        final Label countLabel = new Label("[#ff8f00]" + openCount.getValue() + "[]", game.skin);
        ImageButton upArrow = new ImageButton(game.skin.getDrawable("arrow"));
        upArrow.pad(25);
        upArrow.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Stops at ownedCount, so the count never passes the owned copies or 5. Each
                // accepted step also bounces the case image 50 up and back over 0.2 seconds.
                int count = openCount.getValue();
                if (count == ownedCount.getValue()) {
                    return;
                }
                openCount.addValue(1);
                countLabel.setText("[#ff8f00]" + (count + 1) + "[]");
                caseImage.addAction(Actions.sequence(
                        Actions.moveBy(0, 50, 0.1f, Interpolation.pow2Out),
                        Actions.moveBy(0, -50, 0.1f, Interpolation.pow2In)));
                game.assets.playSound(Assets.clickSound);
            }
        });
        countSelector.add(upArrow);
        countSelector.row();
        countSelector.add(countLabel);
        countSelector.row();
        ImageButton downArrow = new ImageButton(game.skin.getDrawable("arrow"));
        // The down button reuses the arrow drawable and turns its image 180 degrees about (54, 48)
        // so it points down.
        Actor arrowImage = downArrow.image;
        arrowImage.setOrigin(54, 48);
        if (arrowImage.rotation != 180f) {
            arrowImage.rotation = 180f;
        }
        downArrow.pad(25);
        downArrow.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                int count = openCount.getValue();

                // One is the lowest count the down arrow allows; each accepted step bounces the
                // case image 50 down and back.
                if (count == 1) {
                    return;
                }
                openCount.addValue(-1);
                countLabel.setText("[#ff8f00]" + (count - 1) + "[]");
                caseImage.addAction(Actions.sequence(
                        Actions.moveBy(0, -50, 0.1f, Interpolation.pow2Out),
                        Actions.moveBy(0, 50, 0.1f, Interpolation.pow2In)));
                game.assets.playSound(Assets.clickSound);
            }
        });
        countSelector.add(downArrow);
        selectorHolder.add(countSelector);
        topContainer.addActor(selectorHolder);

        // The top area has a fixed height of 430, the same as selectorHolder's height.
        table.add(topContainer)
                .expandX().fillX()
                .height(430);
        table.row();

        table.add(new Image(game.skin.getDrawable("orange")))
                .expandX().fillX()
                .height(4);
        table.row();

        Table caseActions = new Table();
        caseActions.add(new Label(
                caseItem.name.replace("\n", " "),
                game.skin,
                "smallShadow"))
                .padTop(20);
        caseActions.row();

        TextButton openButton = new TextButton(
                "[#fff604]" + game.texts.translate("open_case_open").toUpperCase() + "[]",
                game.skin, "image");
        openButton.pad(10);
        openButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Removes openCount items whose itemId matches the case, in iteration order, and
                // stops as soon as that many are gone.
                int toRemove = openCount.getValue();
                Iterator<InventoryItem> iterator = game.mainScreen.inventory.items.iterator();
                InventoryItem item;
                while (iterator.hasNext()) {
                    item = iterator.next();
                    if (item.itemId == caseItem.itemId) {
                        iterator.remove();
                        --toRemove;
                    }
                    if (toRemove == 0) break;
                }

                // Drops the selection layout; the opening view is added to this table at the end
                // of the handler.
                table.clear();
                // With cloud saving on, asks the backend to remove saved items. A null snapshot in
                // the callback turns cloud saving off and saves the game; a non-null snapshot
                // changes nothing.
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

                // Read after the removal; it sets the number of rounds, strips and prizes below.
                final int caseCount = openCount.getValue();
                // Groups the case contents by rarity. A rarity with no items gets no key, so a
                // later lookup for it returns null.
                Map<InventoryItem.Rarity, ArrayList<InventoryItem>> itemMap = new EnumMap<>(InventoryItem.Rarity.class);
                for (InventoryItem content : caseItem.getItems()) {
                    if (itemMap.get(content.rarity) == null) {
                        ArrayList<InventoryItem> list = new ArrayList<>();
                        list.add(content);
                        itemMap.put(content.rarity, list);
                    } else {
                        itemMap.get(content.rarity).add(content);
                    }
                }

                Table horizontalContainer = new Table();
                ScrollPane openingAnimScroll = new ScrollPane(horizontalContainer);
                final List<InventoryItem> newItems = new ArrayList<>();
                // One generator serves every roll of this open; the StatTrak checks use
                // Math.random instead.
                Random rng = new Random();

                int unlockingBonus = 0;
                // Each round is one opened case. It counts toward the CASE or PACKAGE quest,
                // builds a 20-slot strip and adds exactly one prize, taken from slot 18.
                for (int openRound = 0; openRound < caseCount; ++openRound) {
                    if (caseItem instanceof MixedCase) {
                        game.mainScreen.quests.questManager.progress(QuestManager.QuestType.CASE, caseItem.itemId, false);
                    } else if (caseItem instanceof Crate) {
                        game.mainScreen.quests.questManager.progress(QuestManager.QuestType.PACKAGE, caseItem.itemId, false);
                    }
                    // A new row before each component stacks the strips vertically, one per case.
                    horizontalContainer.row();
                    Table component = new Table(game.skin);
                    component.setBackground("main_container");
                    Table opener = new Table(game.skin);
                    opener.setBackground("popColored");
                    Table strip = new Table();
                    for (int slot = 0; slot < 20; ++slot) {
                        // Rolls 1 to 1000 inclusive. The thresholds below split that range per
                        // case type, with a separate table for slot 18.
                        int roll = (rng.nextInt(1000) + 1);
                        ArrayList<InventoryItem> list = null;
                        if (caseItem.itemId == 803) {
                            // For itemId 803 the roll is ignored and a rarity group is picked
                            // uniformly, so every rarity present in the case is equally likely.
                            int groupIndex = rng.nextInt(itemMap.size());
                            // get a list of the values
                            List<ArrayList<InventoryItem>> groups = new ArrayList<>(itemMap.values());
                            // get a random value
                            list = groups
                                    .get(groupIndex);
                        } else if (caseItem instanceof MixedCase || caseItem instanceof VariantItem) {
                            // Slot 18 odds per 1000: 680 blue, 200 purple, 100 pink, 18 red. Rolls
                            // 999 and 1000 match no branch and leave list null, which takes the
                            // rare path.
                            if (slot == 18) {
                                if (roll <= 680) {
                                    list = itemMap.get(InventoryItem.Rarity.BLUE);
                                } else if (roll <= 880) {
                                    list = itemMap.get(InventoryItem.Rarity.PURPLE);
                                } else if (roll <= 980) {
                                    list = itemMap.get(InventoryItem.Rarity.PINK);
                                } else if (roll <= 998) {
                                    list = itemMap.get(InventoryItem.Rarity.RED);
                                }
                            } else {
                                // Filler odds per 1000: 898 blue, 80 purple, 20 pink, 2 red; every
                                // roll matches a branch here.
                                if (roll <= 898) {
                                    list = itemMap.get(InventoryItem.Rarity.BLUE);
                                } else if (roll <= 978) {
                                    list = itemMap.get(InventoryItem.Rarity.PURPLE);
                                } else if (roll <= 998) {
                                    list = itemMap.get(InventoryItem.Rarity.PINK);
                                } else {
                                    list = itemMap.get(InventoryItem.Rarity.RED);
                                }
                            }

                        } else if (caseItem instanceof Crate) {
                            // Slot 18 odds per 1000: 250 grey, 142 light blue, 300 blue, 248
                            // purple, 58 pink, 2 red.
                            if (slot == 18) {
                                if (roll <= 250) {
                                    list = itemMap.get(InventoryItem.Rarity.GREY);
                                } else if (roll <= 392) {
                                    list = itemMap.get(InventoryItem.Rarity.LIGHT_BLUE);
                                } else if (roll <= 692) {
                                    list = itemMap.get(InventoryItem.Rarity.BLUE);
                                } else if (roll <= 940) {
                                    list = itemMap.get(InventoryItem.Rarity.PURPLE);
                                } else if (roll <= 998) {
                                    list = itemMap.get(InventoryItem.Rarity.PINK);
                                } else list = itemMap.get(InventoryItem.Rarity.RED);
                            } else {
                                // Filler odds per 1000: 300 grey, 200 light blue, 400 blue, 50
                                // purple, 48 pink, 2 red.
                                if (roll <= 300) {
                                    list = itemMap.get(InventoryItem.Rarity.GREY);
                                } else if (roll <= 500) {
                                    list = itemMap.get(InventoryItem.Rarity.LIGHT_BLUE);
                                } else if (roll <= 900) {
                                    list = itemMap.get(InventoryItem.Rarity.BLUE);
                                } else if (roll <= 950) {
                                    list = itemMap.get(InventoryItem.Rarity.PURPLE);
                                } else if (roll <= 998) {
                                    list = itemMap.get(InventoryItem.Rarity.PINK);
                                } else list = itemMap.get(InventoryItem.Rarity.RED);
                            }
                        } else if (caseItem instanceof StickerPack) {
                            // Slot 18 odds per 1000: 720 blue, 240 purple, 40 pink; no roll picks
                            // red or leaves list null.
                            if (slot == 18) {
                                if (roll <= 720) {
                                    list = itemMap.get(InventoryItem.Rarity.BLUE);
                                } else if (roll <= 960) {
                                    list = itemMap.get(InventoryItem.Rarity.PURPLE);
                                } else {
                                    list = itemMap.get(InventoryItem.Rarity.PINK);
                                }
                            } else {
                                // Filler odds per 1000: 500 blue, 400 purple, 100 pink.
                                if (roll <= 500) {
                                    list = itemMap.get(InventoryItem.Rarity.BLUE);
                                } else if (roll <= 900) {
                                    list = itemMap.get(InventoryItem.Rarity.PURPLE);
                                } else {
                                    list = itemMap.get(InventoryItem.Rarity.PINK);
                                }
                            }
                        }

                        // A null list means a rare roll, or a rarity this case does not contain.
                        // It shows a RareItem tile, and at slot 18 draws from the VariantGroup's
                        // rare items.
                        if (list == null) {
                            strip.add(new RareItem(game.assets));
                            // the item in slot 18 is the one actually won
                            if (slot != 18) {
                                continue;
                            }
                            // The prize is a uniform pick from the VariantGroup's rare items, and
                            // it adds 10 bonus coins below.
                            InventoryItem[] rareItems = ((VariantGroup) caseItem).getRareItems();
                            InventoryItem rngVariant = rareItems[rng.nextInt(rareItems.length)];
                            InvItemData invItemData = new InvItemData(rngVariant.itemId);
                            boolean isWeapon = rngVariant instanceof SkinItem;
                            // Skins get StatTrak with a 7% chance. Skins and gloves get ext set to
                            // the ordinal of one of the first five Wear constants, so 0 to 4. Red
                            // ones also get a pattern from SkinItem.randomPattern.
                            if (isWeapon && Math.random() < 0.07f) {
                                invItemData.setStatTrak(true);
                            }
                            if (isWeapon || rngVariant instanceof Glove) {
                                invItemData.setExt(Wear.values()[rng.nextInt(5)].ordinal());
                                if(rngVariant.rarity == InventoryItem.Rarity.RED) {
                                    invItemData.setFlat(SkinItem.randomPattern());
                                }
                            }
                            // Within this code, only this rare path reports KNIFE quest progress.
                            if (rngVariant instanceof Knife) {
                                game.mainScreen.quests.questManager.progress(QuestManager.QuestType.KNIFE);
                            }
                            newItems.add(rngVariant.restore(invItemData, game.catalog));
                            unlockingBonus += 10;
                        } else {
                            // The tile item is restored from fresh data and may get StatTrak. A
                            // SkinItem tile has its wear set to null before its view is built.
                            InventoryItem rngVariant = list.get(rng.nextInt(list.size()));
                            InvItemData invItemData = new InvItemData(rngVariant.itemId);
                            if (rngVariant instanceof SkinItem && Math.random() < 0.07f) {
                                invItemData.setStatTrak(true);
                            }
                            InventoryItem slotItem = rngVariant.restore(invItemData, game.catalog);
                            boolean isWeapon = slotItem instanceof SkinItem;
                            if (isWeapon) {
                                ((SkinItem) slotItem).wear = null;
                            }
                            strip.add(slotItem.createView(game.assets));
                            // At slot 18 the same invItemData, with any StatTrak flag already set,
                            // gets wear and a red pattern. It is then restored again as the prize,
                            // while the tile keeps its cleared wear.
                            if (slot == 18) {
                                int prizeBonus = 0;
                                if (isWeapon) {
                                    invItemData.setExt(Wear.values()[rng.nextInt(5)].ordinal());
                                    if(slotItem.rarity == InventoryItem.Rarity.RED) {
                                        invItemData.setFlat(SkinItem.randomPattern());
                                    }
                                }
                                newItems.add(slotItem.restore(invItemData, game.catalog));
                                // Bonus coins: purple 1, pink 3, red 5, any other rarity 0. Three
                                // cases won as blue, pink and red give 0 + 3 + 5 = 8.
                                if (slotItem.rarity == InventoryItem.Rarity.PURPLE) {
                                    prizeBonus = 1;
                                } else if (slotItem.rarity == InventoryItem.Rarity.PINK) {
                                    prizeBonus = 3;
                                } else if (slotItem.rarity == InventoryItem.Rarity.RED) {
                                    prizeBonus = 5;
                                }
                                unlockingBonus += prizeBonus;
                            }
                        }

                    }

                    ScrollPane pane = new ScrollPane(strip);
                    // Touch is disabled, so the player cannot drag the strip; only spinAction
                    // scrolls it.
                    pane.setTouchable(Touchable.disabled);
                    opener.add(pane)
                            .size(974, 349);
                    TemporalAction spinAction = new TemporalAction() {
                        private int lastStep;

                        @Override
                        public void update(float percent) {
                            // TemporalAction passes the eased percent, so this rounds it to whole
                            // percents and plays a tick once at each multiple of 5. lastStep
                            // starts at 0, so there is no tick at the start, and a percent
                            // repeated over frames plays no second tick. The ticks slow along with
                            // the scroll, which ends at the right edge.
                            int step = Math.round(percent * 100f);
                            if (step % 5 == 0) {
                                if (step != lastStep) {
                                    lastStep = step;
                                    game.assets.playSound(Assets.clipSound);
                                }
                            }
                            pane.setScrollPercentX(percent);
                        }
                    };
                    spinAction.setInterpolation(Interpolation.pow3);
                    // Six seconds, the same as the delay before UnlockRunnable runs.
                    spinAction.setDuration(6);
                    pane.addAction(spinAction);

                    // Added to the opener as a free actor outside its cell layout, drawn over the
                    // pane.
                    opener.addActor(new Image(game.skin.getDrawable("open_case_slide")));
                    component
                            .add(opener)
                            .expand().fill();

                    horizontalContainer.add(component);
                }
                // Prizes join the inventory only after every round is rolled, and the inventory is
                // then saved once.
                game.mainScreen.inventory.items.addAll(newItems);
                game.mainScreen.inventory.saveInventory();

                if (unlockingBonus > 0) {
                    // Coins are credited now, before the spin ends; UnlockRunnable refreshes the
                    // coin label afterwards.
                    game.gameState.setHeroCoins(game.gameState.heroCoins.getValue() + unlockingBonus);
                }

                RankProgress rankProgress = game.mainScreen.rankPanel;
                // Three experience per case, so opening 5 cases gives 15.
                int gainedExp = caseCount * 3;
                // skipped when the last rank is already full
                if (rankProgress.rankIndex != RankProgress.stepCosts.length - 1
                        || rankProgress.progressBar.value != RankProgress.stepCosts[rankProgress.rankIndex]) {
                    int newExp = rankProgress.game.gameState.exp.getValue() + gainedExp;
                    rankProgress.game.gameState.setExp(newExp);
                    rankProgress.game.gameState.saveGame();
                    // oldExp is the total before this open. Subtracting the previous ranks'
                    // cumulative cost gives the progress within the current rank: with
                    // totalCosts[rankIndex - 1] at 300 and oldExp 340, levelProgress is 40.
                    int oldExp = newExp - gainedExp;
                    int levelProgress = oldExp - (rankProgress.rankIndex > 0 ? RankProgress.totalCosts[rankProgress.rankIndex - 1] : 0);
                    // If the new total stays below this rank's cumulative cost, the bar just
                    // animates forward by gainedExp.
                    if (newExp < RankProgress.totalCosts[rankProgress.rankIndex]) {
                        TemporalAction fillAction = new ProgressFillAction(rankProgress, levelProgress, gainedExp);
                        fillAction.setDuration(0.8f);
                        fillAction.setInterpolation(Interpolation.circle);
                        rankProgress.progressBar.addAsGroup(fillAction);
                    } else {
                        // Fills to the end of the rank, then the rest carries over. With stepCosts
                        // 100, levelProgress 95 and 9 gained, remaining is 5 and the overflow is
                        // 4.
                        int remaining = RankProgress.stepCosts[rankProgress.rankIndex] - levelProgress;
                        TemporalAction fillAction = new ProgressFillAction2(rankProgress, levelProgress, remaining);
                        fillAction.setDuration(0.8f);
                        fillAction.setInterpolation(Interpolation.circle);
                        TemporalAction overflowAction = new ProgressResetAction(rankProgress, gainedExp - remaining);
                        overflowAction.setDuration(0.8f);
                        overflowAction.setInterpolation(Interpolation.circle);
                        // At the last rank the bar fills to its end only if it is not already
                        // full, and overflowAction is not added.
                        if (rankProgress.rankIndex == RankProgress.stepCosts.length - 1) {
                            if (levelProgress < RankProgress.stepCosts[rankProgress.rankIndex]) {
                                rankProgress.progressBar.addAsGroup(fillAction);
                            }
                        } else {
                            // rankIndex advances now, while the animations run later in order:
                            // fill to the end, run the rank reward, then show the overflow.
                            rankProgress.rankIndex++;
                            rankProgress.progressBar.addAsGroup(Actions.sequence(fillAction,
                                    Actions.run(new RewardRunnable(rankProgress)), overflowAction));
                        }
                    }
                }

                // The six-second delay matches the spin, so the prizes appear once the strips
                // stop. The runnable receives the final unlockingBonus.
                horizontalContainer.addAction(Actions.sequence(Actions.delay(6), Actions.run(new UnlockRunnable(CaseOpenDialog.this, newItems, unlockingBonus))));
                horizontalContainer.row();
                // Placed on its own row below all the strips.
                horizontalContainer.add(new Label(game.texts.translate("open_case_unlocking"), game.skin, "blueLight"))
                        .padTop(30).padBottom(10);

                // The opening view fills the remaining space of the cleared table.
                table.add(openingAnimScroll).expand().fill();

                game.assets.playSound(Assets.clickSound);
            }
        });
        caseActions.add(openButton).padTop(30);
        caseActions.row();
        caseActions.add(new Label(game.texts.translate("open_case_items_info"), game.skin, "smallShadow")).padTop(30);

        table.add(caseActions).fillX();
        table.row();

        Table scrollPaneContainer = new Table();
        Table scrollPaneContent = new Table();

        // A VariantGroup with rare items shows a RareItem tile first, standing for those
        // rare items.
        if (caseItem instanceof VariantGroup && ((VariantGroup) caseItem).getRareItems().length > 0) {
            scrollPaneContent.add(new RareItem(game.assets)).pad(10);
        }

        // One preview tile for each item the case lists, each with 10 padding.
        for (InventoryItem item : caseItem.getItems()) {
            scrollPaneContent.add(item.createView(game.assets)).pad(10);
        }

        scrollPaneContainer.add(new ScrollPane(scrollPaneContent));
        table.add(scrollPaneContainer).expand();
    }
}
