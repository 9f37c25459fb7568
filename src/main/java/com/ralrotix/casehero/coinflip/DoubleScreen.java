/*
 * Runs a betting game on a 15-cell number strip. The player builds a bet with the plus buttons,
 * capped at the hero-coin balance and at 5000, then picks 1–7, 0 or 8–14. Each pick rebuilds the
 * strip in a random rotation with the green 0 moved to a random place, reads the result from a
 * fixed cell index, and changes and saves the balance at once. Only then does it start a
 * RollAnimation that scrolls the strip. The busy flag, bet, labels and rollTable are shared with
 * RollAnimation, which at the end of the scroll clears the flag, zeroes the bet and appends the
 * result to the history. The three pick buttons stay marked disabled until a plus button is
 * pressed after show, clear or a finished roll.
 */
package com.ralrotix.casehero.coinflip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.marketplace.MarketplaceScreen;
import com.ralrotix.casehero.menu.ManagedScreen;
import com.ralrotix.casehero.menu.QuestManager;
import com.ralrotix.casehero.widgets2.StoredInt;

import java.util.Random;

/**
 * Every widget is rebuilt in show, so the fields below always refer to the widgets of the latest
 * build.
 */
public final class DoubleScreen extends ManagedScreen {

    /**
     * Pick buttons; setButtonsLocked flips the disabled flag on all three together.
     */
    private TextButton lowButton;
    private TextButton zeroButton;
    private TextButton highButton;

    /**
     * Current stake. The plus handlers cap it at the balance and then at 5000. It is reset to 0 on
     * show, back, clear and at the end of each roll.
     */
    StoredInt bet = new StoredInt(0);

    /**
     * History row stacked over the strip; RollAnimation.end appends one small cell per finished
     * roll.
     */
    Table rollTable;
    /**
     * True from the moment a pick is taken until RollAnimation.end. The clear, plus and pick
     * handlers return early while it is set, so a second roll cannot start mid-animation.
     */
    boolean busy;
    /**
     * Shows the balance as of show or the last finished roll, while the balance itself changes as
     * soon as a pick is made.
     */
    Label coinsLabel;
    Label betLabel;

    public DoubleScreen(CaseHeroGame game, Table parent) {
        super(game, parent);
    }

    /**
     * Builds the whole screen from scratch on every show and resets busy and the bet, so no roll
     * state carries over from an earlier visit.
     */
    @Override
    public void show() {
        super.show();

        root.setBackground("main_container");
        // Align 1 is centre; top() then keeps horizontal centring but pins the rows to the top.
        root.align = 1;
        root.top();
        // With cloud saving on, a message is shown on entry; each pick below may also switch cloud
        // saving off.
        if (game.gameState.gameData.isCloudSaving()) {
            game.popupManager.showMessage(
                    game.texts.translate("menu_cloud_save"),
                    game.texts.translate("cloud_save_warning_msg")
            );
        }

        busy = false;
        bet.setValue(0);

        // BACK BUTTON
        TextButton backTextButton = new TextButton(game.texts.translate("back"), game.skin);
        backTextButton.setSize(230f, 150f);
        // The bet is only taken from the balance when a pick is made, so dropping it here costs
        // nothing. Control returns to the gaming screen by clearing its current entry and showing
        // it again.
        backTextButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.mainScreen.rankPanel.updateHeroCoinLabel();
                bet.setValue(0);
                game.mainScreen.gaming.current = null;
                game.mainScreen.gaming.show();
                game.backend.adManager.update();
                game.assets.playSound(Assets.clickSound);
            }
        });
        // Placed in root's top-right corner from root's current size. It is added with addActor
        // rather than add, so the table layout does not position it.
        backTextButton.setPosition(
                root.width - backTextButton.width,
                root.height - backTextButton.height
        );
        root.addActor(backTextButton);

        // COINS AMOUNT LABEL
        Table coinTable = new Table();
        // The colour markup wraps only the number; RollAnimation.end rewrites this text after each
        // roll.
        coinsLabel = new Label("[#ff8f00]" + game.gameState.heroCoins.getValue() + "[] " + game.texts.translate("hero_coins"), game.skin);
        coinTable.add(coinsLabel).pad(20).padRight(10);
        coinTable.add(new Image(game.skin.getDrawable("hero_coin")));
        root.add(coinTable);
        root.row();

        // MAX BET LABEL
        Table maxBetTable = new Table();
        maxBetTable.add(new Label(game.texts.translate("gaming_double_max_bet"), game.skin)).padRight(10);
        // Shows 5000, the same cap the plus handlers enforce.
        maxBetTable.add(MarketplaceScreen.createPriceLabel(5000, true, true, game));
        root.add(maxBetTable).padTop(10);
        root.row();

        // ROLL TABLE
        Stack scrollPaneContainer = new Stack();
        final Table rollRow = new Table(game.skin);
        rollRow.setBackground("black");
        final ScrollPane scrollPane = new ScrollPane(rollRow);
        // Input is off so the strip moves only through the roll animation's setScrollPercentX
        // calls.
        scrollPane.touchable = Touchable.disabled;
        scrollPaneContainer.addActor(scrollPane);
        root.add(scrollPaneContainer).width(974).height(349).padTop(30);

        // Builds the resting strip. Index 0 is green 0, odd indices are grey counting down from
        // 14, and even ones are red counting up from 1, giving 0, 14, 1, 13, 2, 12, 3, 11, 4, 10,
        // 5, 9, 6, 8, 7.
        int red = 1;
        int grey = 14;
        int green = 0;
        for (int i = 0; i < 15; i++) {
            String type = "grey";
            int number = green;
            if (i == 0) {
                type = "green";
                green = 0;
            } else if (i % 2 == 0) {
                type = "red";
                number = red++;
            } else {
                number = grey--;
            }
            Table colorTable = new Table(game.skin);
            colorTable.setBackground(type);
            colorTable.add(new Label(Integer.toString(number), game.skin, "large"));
            rollRow.add(colorTable).width(190).height(190);
        }

        // Fills the stack and anchors its cells to the bottom, so history cells sit along the
        // lower edge of the strip.
        rollTable = new Table();
        rollTable.fillParent = true;
        rollTable.bottom();
        scrollPaneContainer.addActor(rollTable);

        // Added last, so it is drawn above both the strip and the history row.
        scrollPaneContainer.addActor(new Image(game.skin.getDrawable("open_case_slide")));
        root.row();

        // BETTING
        Table bettingTable = new Table();
        // Clear, the plus handlers and RollAnimation.end all rebuild this text with the same
        // markup.
        betLabel = new Label("[#8496ae]" + game.texts.translate("gaming_double_betting") + "[]   " + bet.getValue(), game.skin);
        bettingTable.add(betLabel);
        Image coinImage = new Image(game.skin.getDrawable("hero_coin"));
        coinImage.g();
        coinImage.h();
        bettingTable.add(coinImage).padLeft(10);
        root.add(bettingTable).padTop(20);
        root.row();

        // MODIFY BET BUTTONS
        Table modifyBetTable = new Table();

        // CLEAR
        TextButton clearTextButton = new TextButton(game.texts.translate("clear"), game.skin, "large");
        // Zeroes the stake and marks the pick buttons disabled; they stay disabled until a plus
        // button is pressed.
        clearTextButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (busy) return;
                setButtonsLocked(true);
                bet.setValue(0);
                betLabel.setText("[#8496ae]" + game.texts.translate("gaming_double_betting") + "[]   " + bet.getValue());
                game.assets.playSound(Assets.clickSound);
            }
        });
        modifyBetTable.add(clearTextButton).expandX().fillX();

        // +1
        TextButton plus1TextButton = new TextButton("[#8496ae]+[] [#ff8f00]1[]", game.skin, "large");
        // Adds to the stake and applies two caps in order, first the current balance and then
        // 5000, and re-enables the picks. Example: with a balance of 9000 and a bet of 5000, the
        // new value 5001 is cut to 5000.
        plus1TextButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (busy) return;
                setButtonsLocked(false);
                int val = bet.getValue() + 1;
                // The pick handlers do not compare the bet with the balance again, so this cap is
                // the only link between the two.
                if (val > game.gameState.heroCoins.getValue()) {
                    bet.setValue(game.gameState.heroCoins.getValue());
                } else {
                    bet.setValue(val);
                }
                if (bet.getValue() > 5000) {
                    bet.setValue(5000);
                }
                betLabel.setText("[#8496ae]" + game.texts.translate("gaming_double_betting") + "[]   " + bet.getValue());
                game.assets.playSound(Assets.clickSound);
            }
        });
        modifyBetTable.add(plus1TextButton).expandX().fillX();

        // +10
        TextButton plus10TextButton = new TextButton("[#8496ae]+[] [#ff8f00]10[]", game.skin, "large");
        // Same steps as +1 with a step of 10; for example, a bet of 245 on a balance of 250
        // becomes 250, not 255.
        plus10TextButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (busy) return;
                setButtonsLocked(false);
                int val = bet.getValue() + 10;
                if (val > game.gameState.heroCoins.getValue()) {
                    bet.setValue(game.gameState.heroCoins.getValue());
                } else {
                    bet.setValue(val);
                }
                if (bet.getValue() > 5000) {
                    bet.setValue(5000);
                }
                betLabel.setText("[#8496ae]" + game.texts.translate("gaming_double_betting") + "[]   " + bet.getValue());
                game.assets.playSound(Assets.clickSound);
            }
        });
        modifyBetTable.add(plus10TextButton).expandX().fillX();

        // +100
        TextButton plus100TextButton = new TextButton("[#8496ae]+[] [#ff8f00]100[]", game.skin, "large");
        // Same steps as +1 with a step of 100; for example, a bet of 4950 on a balance of 9000
        // becomes 5000.
        plus100TextButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (busy) return;
                setButtonsLocked(false);
                int val = bet.getValue() + 100;
                if (val > game.gameState.heroCoins.getValue()) {
                    bet.setValue(game.gameState.heroCoins.getValue());
                } else {
                    bet.setValue(val);
                }
                if (bet.getValue() > 5000) {
                    bet.setValue(5000);
                }
                betLabel.setText("[#8496ae]" + game.texts.translate("gaming_double_betting") + "[]   " + bet.getValue());
                game.assets.playSound(Assets.clickSound);
            }
        });
        modifyBetTable.add(plus100TextButton).expandX().fillX();

        // +1000
        TextButton plus1000TextButton = new TextButton("[#8496ae]+[] [#ff8f00]1000[]", game.skin, "large");
        // Same steps as +1 with a step of 1000; for example, a balance of 700 turns any bet into
        // 700.
        plus1000TextButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (busy) return;
                setButtonsLocked(false);
                int val = bet.getValue() + 1000;
                if (val > game.gameState.heroCoins.getValue()) {
                    bet.setValue(game.gameState.heroCoins.getValue());
                } else {
                    bet.setValue(val);
                }
                if (bet.getValue() > 5000) {
                    bet.setValue(5000);
                }
                betLabel.setText("[#8496ae]" + game.texts.translate("gaming_double_betting") + "[]   " + bet.getValue());
                game.assets.playSound(Assets.clickSound);
            }
        });
        modifyBetTable.add(plus1000TextButton).expandX().fillX();

        root.add(modifyBetTable).width(1300).padTop(30);
        root.row();

        // GAMING BUTTONS
        Table buttonsContainer = new Table();

        // LOW
        final Table lowContainer = new Table();
        // A win on 1–7 adds the bet once, so stake plus winnings is twice the bet.
        lowContainer.add(new Label("[#ff8f00]x[] 2", game.skin)).expandX();
        lowContainer.row();

        lowButton = new TextButton("1 to 7", game.skin, "redLarge");
        lowButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Requires no roll in progress and a nonzero stake; the disabled flag itself is
                // not tested here.
                if (busy) return;
                if (bet.getValue() == 0) return;

                game.assets.playSound(Assets.clickSound);
                // When cloud saving is on, removeSavedItems is called. If its callback receives a
                // null snapshot, cloud saving is switched off and the game is saved. The roll
                // below goes ahead without depending on that result.
                if (game.gameState.gameData.isCloudSaving()) {
                    game.backend.api.removeSavedItems(new DatabaseManager.SnapshotCallback() {
                        @Override
                        public void onSnapshot(DatabaseManager.Snapshot snapshot) {
                            if (snapshot != null) {
                                return;
                            }
                            game.gameState.setCloudSaving(false);
                            game.gameState.saveGame();
                        }
                    });
                }
                // Busy and the locks are set before the strip changes. Busy is cleared only by
                // RollAnimation.end, while the locks stay on until a plus button is pressed.
                busy = true;
                setButtonsLocked(true);
                // Drops the strip from show or the previous roll so it can be rebuilt from
                // scratch.
                rollRow.clearChildren();

                // Both draws are uniform over 1..14. An Integer is used so that null can mark the
                // green cell as already placed.
                Random random = new Random();
                Integer greenPosition = random.nextInt(14) + 1;
                int offset = random.nextInt(14) + 1;
                int redNext = 1;
                int greyNext = 14;
                // Advances the counters past positions 1..offset-1, so position n gets its
                // resting-strip number: odd n gives 14-(n-1)/2 and even n gives n/2. With offset
                // 5, n=1 and 3 take greyNext to 12, and n=2 and 4 take redNext to 3.
                for (int n = 1; n < offset; n++) {
                    if (n % 2 == 0) {
                        redNext++;
                    } else {
                        greyNext--;
                    }
                }
                // Emits positions offset..14 and then wraps to 1..offset-1, giving the initial
                // cyclic order rotated to start at offset. The green 0 goes just before position
                // greenPosition. Example with offset 5 and greenPosition 3: 12, 3, 11, 4, 10, 5, 9,
                // 6, 8, 7, 14, 1, 0, 13, 2.
                for (int n = offset; n < 15; n++) {
                    String type = "grey";
                    // Stays 0 only for the green cell, the one branch that does not assign it.
                    int number = 0;
                    if (greenPosition != null && n == greenPosition) {
                        type = "green";
                        // Stepping n back makes the loop revisit this position after the green
                        // cell. Without it, the number for position greenPosition would be
                        // dropped.
                        n--;
                        greenPosition = null;
                    } else if (n % 2 == 0) {
                        type = "red";
                        number = redNext++;
                    } else {
                        number = greyNext--;
                    }
                    Table colorTable = new Table(game.skin);
                    colorTable.setBackground(type);
                    colorTable.add(new Label(Integer.toString(number), game.skin, "large"));
                    rollRow.add(colorTable).width(190).height(190);
                }
                // The wrap part covers positions 1..offset-1 in order, so the counters restart at
                // their position-1 values. If greenPosition is still set here it lies below
                // offset, so exactly one green cell is placed across both loops and the strip
                // always has 15 cells.
                int wrapRed = 1;
                int wrapGrey = 14;
                int wrapGreen = 0;
                for (int n = 1; n < offset; n++) {
                    String type = "grey";
                    int number = 0;
                    if (greenPosition != null && n == greenPosition) {
                        type = "green";
                        n--;
                        greenPosition = null;
                        number = wrapGreen;
                        wrapGreen = 0;
                    } else if (n % 2 == 0) {
                        type = "red";
                        number = wrapRed++;
                    } else {
                        number = wrapGrey--;
                    }
                    Table colorTable = new Table(game.skin);
                    colorTable.setBackground(type);
                    colorTable.add(new Label(Integer.toString(number), game.skin, "large"));
                    rollRow.add(colorTable).width(190).height(190);
                }
                // Half the time a 16th cell is appended that repeats the first cell's number with
                // the matching colour (0 green, 1–7 red, 8 and up grey). It lengthens the strip,
                // so the scroll ends one cell further on.
                boolean extra = random.nextBoolean();
                if (extra) {
                    Table extraCell = new Table(game.skin);
                    // The number is read back from the first cell's label text, the only place the
                    // built strip holds it.
                    int extraNumber = Integer.parseInt(((Label) ((Table) rollRow.children.get(0)).children.get(0)).text.toString());
                    String extraType = "red";
                    if (extraNumber >= 8) {
                        extraType = "grey";
                    } else if (extraNumber == 0) {
                        extraType = "green";
                    }
                    extraCell.setBackground(extraType);
                    extraCell.add(new Label(Integer.toString(extraNumber), game.skin, "large"));
                    rollRow.add(extraCell).width(190).height(190);
                }
                // The result is cell 12, or cell 13 when the extra cell exists. With 190-wide
                // cells, 15 cells span 2850; fully scrolled in the 974-wide pane (leaving out any
                // padding), the view covers 1876–2850 with its middle at 2363, inside cell 12
                // (2280–2470). With 16 cells the middle is 2553, inside cell 13. In the example
                // above with no extra cell, cell 12 is the green 0.
                final int rolled = Integer.parseInt(((Label) ((Table) rollRow.children.get(extra ? 13 : 12)).children.get(0)).text.toString());
                // 0 and 8–14 lose this pick.
                boolean won = rolled > 0 && rolled <= 7;
                if (won) {
                    // The balance is changed and saved before the animation starts; coinsLabel
                    // shows the new value only once RollAnimation.end runs.
                    game.gameState.setHeroCoins(game.gameState.heroCoins.getValue() + bet.getValue());
                    game.gameState.saveGame();
                    // postRunnable defers adding the roll action until the runnables posted for
                    // the next frame run on the render thread.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            scrollPane.addAction(createRollAnimation(scrollPane, rolled));
                        }
                    });
                    // Quest progress advances only on wins.
                    game.mainScreen.quests.questManager.progress(QuestManager.QuestType.DOUBLE);
                } else {
                    // A loss takes the bet off the balance.
                    game.gameState.setHeroCoins(game.gameState.heroCoins.getValue() - bet.getValue());
                    game.gameState.saveGame();
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            scrollPane.addAction(createRollAnimation(scrollPane, rolled));
                        }
                    });
                }
            }
        });
        lowContainer.add(lowButton).expand().fill();
        buttonsContainer.add(lowContainer).width(260).height(180).expand();

        // ZERO
        final Table zeroContainer = new Table();
        // A zero win adds 13 times the bet, which together with the stake makes fourteen times it.
        zeroContainer.add(new Label("[#ff8f00]x[] 14", game.skin)).expandX();
        zeroContainer.row();

        zeroButton = new TextButton("0", game.skin, "greenLarge");
        zeroButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Builds the strip exactly as the low pick does; only the win test and the payout
                // differ.
                if (busy) return;
                if (bet.getValue() == 0) return;

                game.assets.playSound(Assets.clickSound);
                if (game.gameState.gameData.isCloudSaving()) {
                    game.backend.api.removeSavedItems(new DatabaseManager.SnapshotCallback() {
                        @Override
                        public void onSnapshot(DatabaseManager.Snapshot snapshot) {
                            if (snapshot != null) {
                                return;
                            }
                            game.gameState.setCloudSaving(false);
                            game.gameState.saveGame();
                        }
                    });
                }
                busy = true;
                setButtonsLocked(true);
                rollRow.clearChildren();

                Random random = new Random();
                Integer greenPosition = random.nextInt(14) + 1;
                int offset = random.nextInt(14) + 1;
                int redNext = 1;
                int greyNext = 14;
                for (int n = 1; n < offset; n++) {
                    if (n % 2 == 0) {
                        redNext++;
                    } else {
                        greyNext--;
                    }
                }
                for (int n = offset; n < 15; n++) {
                    String type = "grey";
                    int number = 0;
                    if (greenPosition != null && n == greenPosition) {
                        type = "green";
                        n--;
                        greenPosition = null;
                    } else if (n % 2 == 0) {
                        type = "red";
                        number = redNext++;
                    } else {
                        number = greyNext--;
                    }
                    Table colorTable = new Table(game.skin);
                    colorTable.setBackground(type);
                    colorTable.add(new Label(Integer.toString(number), game.skin, "large"));
                    rollRow.add(colorTable).width(190).height(190);
                }
                int wrapRed = 1;
                int wrapGrey = 14;
                int wrapGreen = 0;
                for (int n = 1; n < offset; n++) {
                    String type = "grey";
                    int number = 0;
                    if (greenPosition != null && n == greenPosition) {
                        type = "green";
                        n--;
                        greenPosition = null;
                        number = wrapGreen;
                        wrapGreen = 0;
                    } else if (n % 2 == 0) {
                        type = "red";
                        number = wrapRed++;
                    } else {
                        number = wrapGrey--;
                    }
                    Table colorTable = new Table(game.skin);
                    colorTable.setBackground(type);
                    colorTable.add(new Label(Integer.toString(number), game.skin, "large"));
                    rollRow.add(colorTable).width(190).height(190);
                }
                boolean extra = random.nextBoolean();
                if (extra) {
                    Table extraCell = new Table(game.skin);
                    int extraNumber = Integer.parseInt(((Label) ((Table) rollRow.children.get(0)).children.get(0)).text.toString());
                    String extraType = "red";
                    if (extraNumber >= 8) {
                        extraType = "grey";
                    } else if (extraNumber == 0) {
                        extraType = "green";
                    }
                    extraCell.setBackground(extraType);
                    extraCell.add(new Label(Integer.toString(extraNumber), game.skin, "large"));
                    rollRow.add(extraCell).width(190).height(190);
                }
                final int rolled = Integer.parseInt(((Label) ((Table) rollRow.children.get(extra ? 13 : 12)).children.get(0)).text.toString());
                // Only the green 0 wins this pick.
                boolean won = rolled == 0;
                if (won) {
                    // Example: a bet of 100 on a balance of 1000 ends at 2300; at the 5000 cap the
                    // gain is 65000.
                    game.gameState.setHeroCoins(game.gameState.heroCoins.getValue() + bet.getValue() * 13);
                    game.gameState.saveGame();
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            scrollPane.addAction(createRollAnimation(scrollPane, rolled));
                        }
                    });
                    game.mainScreen.quests.questManager.progress(QuestManager.QuestType.DOUBLE);
                } else {
                    game.gameState.setHeroCoins(game.gameState.heroCoins.getValue() - bet.getValue());
                    game.gameState.saveGame();
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            scrollPane.addAction(createRollAnimation(scrollPane, rolled));
                        }
                    });
                }
            }
        });
        zeroContainer.add(zeroButton).expand().fill();
        buttonsContainer.add(zeroContainer).width(260).height(180).expand();

        // HIGH
        final Table highContainer = new Table();
        highContainer.add(new Label("[#ff8f00]x[] 2", game.skin)).expandX();
        highContainer.row();

        // Same flow as the low pick, but it wins on 8–14 and pays the bet once.
        highButton = new TextButton("8 to 14", game.skin, "greyLarge");
        highButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (busy) return;
                if (bet.getValue() == 0) return;

                game.assets.playSound(Assets.clickSound);
                if (game.gameState.gameData.isCloudSaving()) {
                    game.backend.api.removeSavedItems(new DatabaseManager.SnapshotCallback() {
                        @Override
                        public void onSnapshot(DatabaseManager.Snapshot snapshot) {
                            if (snapshot != null) {
                                return;
                            }
                            game.gameState.setCloudSaving(false);
                            game.gameState.saveGame();
                        }
                    });
                }
                busy = true;
                setButtonsLocked(true);
                rollRow.clearChildren();

                Random random = new Random();
                Integer greenPosition = random.nextInt(14) + 1;
                int offset = random.nextInt(14) + 1;
                int redNext = 1;
                int greyNext = 14;
                for (int n = 1; n < offset; n++) {
                    if (n % 2 == 0) {
                        redNext++;
                    } else {
                        greyNext--;
                    }
                }
                for (int n = offset; n < 15; n++) {
                    String type = "grey";
                    int number = 0;
                    if (greenPosition != null && n == greenPosition) {
                        type = "green";
                        n--;
                        greenPosition = null;
                    } else if (n % 2 == 0) {
                        type = "red";
                        number = redNext++;
                    } else {
                        number = greyNext--;
                    }
                    Table colorTable = new Table(game.skin);
                    colorTable.setBackground(type);
                    colorTable.add(new Label(Integer.toString(number), game.skin, "large"));
                    rollRow.add(colorTable).width(190).height(190);
                }
                int wrapRed = 1;
                int wrapGrey = 14;
                int wrapGreen = 0;
                for (int n = 1; n < offset; n++) {
                    String type = "grey";
                    int number = 0;
                    if (greenPosition != null && n == greenPosition) {
                        type = "green";
                        n--;
                        greenPosition = null;
                        number = wrapGreen;
                        wrapGreen = 0;
                    } else if (n % 2 == 0) {
                        type = "red";
                        number = wrapRed++;
                    } else {
                        number = wrapGrey--;
                    }
                    Table colorTable = new Table(game.skin);
                    colorTable.setBackground(type);
                    colorTable.add(new Label(Integer.toString(number), game.skin, "large"));
                    rollRow.add(colorTable).width(190).height(190);
                }
                boolean extra = random.nextBoolean();
                if (extra) {
                    Table extraCell = new Table(game.skin);
                    int extraNumber = Integer.parseInt(((Label) ((Table) rollRow.children.get(0)).children.get(0)).text.toString());
                    String extraType = "red";
                    if (extraNumber >= 8) {
                        extraType = "grey";
                    } else if (extraNumber == 0) {
                        extraType = "green";
                    }
                    extraCell.setBackground(extraType);
                    extraCell.add(new Label(Integer.toString(extraNumber), game.skin, "large"));
                    rollRow.add(extraCell).width(190).height(190);
                }
                final int rolled = Integer.parseInt(((Label) ((Table) rollRow.children.get(extra ? 13 : 12)).children.get(0)).text.toString());
                boolean won = rolled >= 8 && rolled <= 14;
                if (won) {
                    game.gameState.setHeroCoins(game.gameState.heroCoins.getValue() + bet.getValue());
                    game.gameState.saveGame();
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            scrollPane.addAction(createRollAnimation(scrollPane, rolled));
                        }
                    });
                    game.mainScreen.quests.questManager.progress(QuestManager.QuestType.DOUBLE);
                } else {
                    game.gameState.setHeroCoins(game.gameState.heroCoins.getValue() - bet.getValue());
                    game.gameState.saveGame();
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            scrollPane.addAction(createRollAnimation(scrollPane, rolled));
                        }
                    });
                }
            }
        });
        highContainer.add(highButton).expand().fill();
        buttonsContainer.add(highContainer).width(260).height(180).expand();

        root.add(buttonsContainer).expand().fill().padTop(80);

        // lock gaming buttons on screen show
        setButtonsLocked(true);
    }

    /**
     * The handlers test busy and the bet rather than this flag, so the flag mainly affects how the
     * buttons look and behave as buttons.
     */
    void setButtonsLocked(boolean disabled) {
        lowButton.isDisabled = disabled;
        zeroButton.isDisabled = disabled;
        highButton.isDisabled = disabled;
    }

    /**
     * A pick may have changed the balance since the rank panel was last refreshed.
     */
    @Override
    public void onHide() {
        game.mainScreen.rankPanel.updateHeroCoinLabel();
    }

    // Builds the scrolling roll animation; the rolled number goes into the history when it ends
    private TemporalAction createRollAnimation(ScrollPane pane, int number) {
        // The action holds this screen so it can reach busy, the bet, both labels and rollTable
        // when it ends.
        TemporalAction animation = new RollAnimation(this, pane, number);
        // pow3 eases in and out, so the strip starts slowly, speeds up and slows again over 6
        // seconds; the scroll and the tick sounds follow this curve.
        animation.interpolation = Interpolation.pow3;
        animation.duration = 6.0F;
        return animation;
    }

}
