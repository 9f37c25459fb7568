/*
 * Shows the player's side of a crash round: a bet amount raised by add buttons, capped and
 * cleared, one button that places the bet or cashes out, and a table of all players' rows. Click
 * listeners change bet and lockedBet, then call refreshBet or updateButtonState so the label and
 * button follow the screen's bet state and the graph's round state. Placing a bet and cashing out
 * both write to the backend under crash/players/<userId>; a null snapshot in the callback means
 * success and any other value means failure. UI state changes from those callbacks are posted to
 * the application thread with Gdx.app.postRunnable.
 */
package com.ralrotix.casehero.crash.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.backend.entities.CrashPlayer;
import com.ralrotix.casehero.crash.ui.CrashGraph.CrashState;
import com.ralrotix.casehero.crash.ui.CrashScreen.BetState;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.menu.QuestManager;

import java.util.Collections;
import java.util.Locale;
import java.util.HashMap;
import java.util.Map;

final class CrashBetPanel {
    CaseHeroGame game;

    /**
     * button, table and betLabel are not set by the constructor, so they must be assigned before
     * any method that uses them runs.
     */
    TextButton button;
    /**
     * The stake taken from the coins when the bet was placed; later edits to bet do not change it,
     * and it is the amount refunded on failure and multiplied on cash out.
     */
    int lockedBet;
    int bet;
    CrashScreen screen;
    Table table;
    Label betLabel;

    public CrashBetPanel(CaseHeroGame game, CrashScreen screen) {
        this.game = game;
        this.screen = screen;
    }

    /**
     * Rebuilds every row from scratch, so table.clear runs first to drop the old rows.
     */
    public final void updatePlayers() {
        table.clear();

        // After a crash the rows are ordered by CrashPlayer.PROFIT, otherwise by CrashPlayer.BET;
        // the shared players list is locked while it is sorted and walked.
        if (screen.view.state == CrashState.CRASHED) {
            synchronized (screen.players) {
                Collections.sort(screen.players, CrashPlayer.PROFIT);
            }
        } else {
            synchronized (screen.players) {
                Collections.sort(screen.players, CrashPlayer.BET);
            }
        }

        synchronized (screen.players) {
            for (CrashPlayer p : screen.players) {
                addPlayerRow(p);
            }
        }
    }

    public final void addPlayerRow(CrashPlayer p) {
        Table row = new Table(game.skin);

        // A multiplier of 0 means the player has not cashed out: red once the round has crashed,
        // blue while it runs, green after cashing out in either case.
        String style;
        if (screen.view.state == CrashState.CRASHED) {
            if (p.getAt() == 0) {
                style = "red";
            } else {
                style = "green";
            }
        } else {
            if (p.getAt() == 0) {
                style = "blue";
            } else {
                style = "green";
            }
        }
        row.setBackground(style);

        Table right = new Table();
        {
            right.add(new Label(p.getName(), game.skin)).expandX().left().padLeft(20);
            right.add(new Label(p.getAt() == 0 ? "-" : String.format(Locale.US, "%.2f", p.getAt()) + "x", game.skin)).width(180).left();
            right.add(new Label(Integer.toString(p.getBet()), game.skin)).width(180).left();
            // Profit is the truncated payout minus the stake, e.g. bet 100 at 2.50x gives (int)250
            // - 100 = 150.
            right.add(new Label(p.getAt() == 0 ? "-" : Integer.toString((int) (p.getBet() * p.getAt()) - p.getBet()), game.skin)).width(180).left();
        }

        row.add(right).expand().fill();

        table.add(row).height(100).expandX().fillX().padBottom(20f);
        table.row();
    }

    public final void updateButtonState() {
        // CrashState constants start at 1, so a value of 0 means a state has not been set yet and
        // the button is left as it is.
        if (screen.getBetState() == 0 || screen.view.state == 0) {
            return;
        }

        switch (screen.view.state) {
            case CrashState.IDLE: {
                // Between rounds the button can place a bet only when no bet is pending and the
                // bet is above 0.
                if (screen.getBetState() == BetState.IDLE) {
                    if (bet == 0) {
                        button.isDisabled = true;
                        button.touchable = Touchable.disabled;
                        break;
                    }
                    button.isDisabled = false;
                    button.touchable = Touchable.enabled;
                } else {
                    button.isDisabled = true;
                    button.touchable = Touchable.disabled;
                }
                break;
            }
            case CrashState.ACTIVE: {
                // During a running round the button is enabled only while a bet is WAITING, which
                // makes it the cash-out button.
                if (screen.getBetState() == BetState.WAITING) {
                    button.isDisabled = false;
                    button.touchable = Touchable.enabled;
                } else {
                    button.isDisabled = true;
                    button.touchable = Touchable.disabled;
                }
                break;
            }
            case CrashState.CRASHED: {
                button.isDisabled = true;
                button.touchable = Touchable.disabled;
                break;
            }
        }
    }

    /**
     * Called after each change to bet, so the button is disabled again when the bet drops to 0.
     */
    final void refreshBet() {
        betLabel.setText(Integer.toString(bet));
        updateButtonState();
    }

    public final void setCashOutMode(boolean cashOut) {
        if (cashOut) {
            button.setStyle(game.skin.get("redLarge", TextButton.TextButtonStyle.class));
            button.setText(game.texts.translate("gaming_crash_cash_out"));
        } else {
            button.setStyle(game.skin.get("image", TextButton.TextButtonStyle.class));
            button.setText(game.texts.translate("gaming_crash_place_bet"));
        }
    }

    static final class PlaceBetListener extends ClickListener {
        final CrashBetPanel panel;

        PlaceBetListener(CrashBetPanel panel) {
            super();
            this.panel = panel;
        }

        @Override
        public final void clicked(InputEvent event, float x, float y) {
            /*CASH OUT*/
            if (panel.screen.getBetState() == BetState.WAITING && panel.screen.view.state == CrashState.ACTIVE) {
                // Setting CASHED before the network call means a second click falls through to the
                // final else branch and sends no second request.
                panel.screen.setBetState(BetState.CASHED);
                panel.updateButtonState();

                final float at = panel.screen.view.multiplier.getValue();
                // Payout is the locked stake times the multiplier at the click, truncated, e.g.
                // 100 at 1.57x gives 157.
                final int winnings = (int) (panel.lockedBet * at);

                //update user at
                panel.game.backend.api.setValue("crash/players/" + panel.game.backend.userPaths.userId + "/at", at, new DatabaseManager.SnapshotCallback() {
                    @Override
                    public final void onSnapshot(DatabaseManager.Snapshot snapshot) {
                        /*FAILED*/
                        if (snapshot != null) {
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public final void run() {
                                    panel.screen.setBetState(BetState.IDLE);
                                    panel.updateButtonState();
                                }
                            });
                            panel.game.popupManager.showError("Failed to Cash Out");
                        }
                        /*OK*/
                        else {
                            // Only after the server accepts the multiplier are quest progress and
                            // the winnings credited.
                            panel.game.mainScreen.quests.questManager.progress(QuestManager.QuestType.CRASH, at, true);

                            panel.game.mainScreen.rankPanel.addHeroCoins(winnings, true);
                        }
                    }
                });

            }
            /*PLACE BET*/
            else if (panel.screen.getBetState() != BetState.WAITING && panel.screen.view.state == CrashState.IDLE) {
                if (panel.bet <= 0) {
                    panel.updateButtonState();
                    return;
                }

                panel.lockedBet = panel.bet;

                // Coins are taken before the server replies; the failure branch below gives
                // lockedBet back.
                panel.game.mainScreen.rankPanel.addHeroCoins(-panel.lockedBet, true);
                panel.screen.setBetState(BetState.WAITING);
                // Runs later on the application thread; if the current bet is above the coins now
                // held, it is lowered to them.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public final void run() {
                        if (panel.bet > panel.game.gameState.heroCoins.getValue()) {
                            panel.bet = panel.game.gameState.heroCoins.getValue();
                            panel.refreshBet();
                        } else {
                            panel.updateButtonState();
                        }
                    }
                });

                Map<String, Object> map = new HashMap<>();
                map.put("name", panel.game.backend.userPaths.userData.getName());
                map.put("bet", panel.bet);

                panel.game.backend.api.setValue("crash/players/" + panel.game.backend.userPaths.userId, map, new DatabaseManager.SnapshotCallback() {
                    @Override
                    public final void onSnapshot(DatabaseManager.Snapshot snapshot) {
                        /*OK*/
                        if (snapshot == null) {
                            CrashPlayer p = new CrashPlayer();
                            p.setName(panel.game.backend.userPaths.userData.getName());
                            p.setBet(panel.lockedBet);
                            p.setUid(panel.game.backend.userPaths.userId);

                            // The local player row is added only after the backend accepts the
                            // entry, using lockedBet as the stake.
                            panel.screen.addPlayer(p);
                        }
                        /*FAILED*/
                        else {
                            panel.game.mainScreen.rankPanel.addHeroCoins(panel.lockedBet, true);
                            panel.game.popupManager.showError("Failed to Join Game");
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public final void run() {
                                    panel.screen.setBetState(BetState.IDLE);
                                    panel.updateButtonState();
                                }
                            });
                        }
                    }
                });

            }
            /*NONHANDLED: update button state here.*/
            else {
                panel.updateButtonState();
            }
        }
    }

    static final class BackListener extends ClickListener {
        final CrashBetPanel panel;

        BackListener(CrashBetPanel panel) {
            super();
            this.panel = panel;
        }

        @Override
        public final void clicked(InputEvent event, float x, float y) {
            // Leaves the crash screen: disconnects it, clears the current game so the gaming menu
            // shows again, then updates ads and plays the click sound.
            panel.screen.onDisconnected();
            panel.game.mainScreen.gaming.current = null;
            panel.game.mainScreen.gaming.show();
            panel.game.backend.adManager.update();
            panel.game.assets.playSound(Assets.clickSound);
        }
    }

    /** Raises the bet by amount, up to the player's hero coins and at most 5000. */
    static class AddListener extends ClickListener {
        final CrashBetPanel panel;
        final int amount;

        AddListener(CrashBetPanel panel, int amount) {
            super();
            this.panel = panel;
            this.amount = amount;
        }

        /**
         * Coins are checked first and 5000 second, e.g. with 8000 coins and a bet of 4500, +1000
         * gives 5500, then 5000; with 3000 coins and a bet of 2500, +1000 gives 3000.
         */
        @Override
        public final void clicked(InputEvent event, float x, float y) {
            if (panel.bet + amount > panel.game.gameState.heroCoins.getValue()) {
                panel.bet = panel.game.gameState.heroCoins.getValue();
            } else {
                panel.bet = panel.bet + amount;
            }

            if (panel.bet > 5000) {
                panel.bet = 5000;
            }

            panel.refreshBet();
        }
    }

    static final class AddOneListener extends AddListener {
        AddOneListener(CrashBetPanel panel) {
            super(panel, 1);
        }
    }

    static final class AddTenListener extends AddListener {
        AddTenListener(CrashBetPanel panel) {
            super(panel, 10);
        }
    }

    static final class AddHundredListener extends AddListener {
        AddHundredListener(CrashBetPanel panel) {
            super(panel, 100);
        }
    }

    static final class AddThousandListener extends AddListener {
        AddThousandListener(CrashBetPanel panel) {
            super(panel, 1000);
        }
    }

    static final class ClearListener extends ClickListener {
        final CrashBetPanel panel;

        ClearListener(CrashBetPanel panel) {
            super();
            this.panel = panel;
        }

        @Override
        public final void clicked(InputEvent event, float x, float y) {
            // Clearing to 0 leaves the place-bet button disabled through refreshBet.
            panel.bet = 0;
            panel.refreshBet();
        }
    }
}
