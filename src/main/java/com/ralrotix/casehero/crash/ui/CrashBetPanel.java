package com.ralrotix.casehero.crash.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.backend.entities.CrashPlayer;
import com.ralrotix.casehero.crash.ui.CrashGraph.CrashState;
import com.ralrotix.casehero.crash.ui.CrashScreen.BetState;

import java.util.Collections;
import java.util.Locale;

final class CrashBetPanel {
    CaseHeroGame game;

    TextButton button;
    int lockedBet;
    int bet;
    CrashScreen model;
    Table table;
    Label betLabel;

    public CrashBetPanel(CaseHeroGame g, CrashScreen model) {
        this.game = g;
        this.model = model;
    }

    public final void updatePlayers() {
        table.d();

        if (model.view.state == CrashState.CRASHED) {
            synchronized (model.players) {
                Collections.sort(model.players, CrashPlayer.PROFIT);
            }
        } else {
            synchronized (model.players) {
                Collections.sort(model.players, CrashPlayer.BET);
            }
        }

        synchronized ((model.players)) {
            for (CrashPlayer p : model.players) {
                addPlayerRow(p);
            }
        }
    }

    public final void addPlayerRow(CrashPlayer p) {
        Table root = new Table(game.skin);

        String style;
        if (model.view.state == CrashState.CRASHED) {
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
        root.a(style);

        Table right = new Table();
        {
            right.add(new Label(p.getName(), game.skin)).j().f().f(20);
            right.add(new Label(p.getAt() == 0 ? "-" : String.format(Locale.US, "%.2f", p.getAt()) + "x", game.skin)).b(180).f();
            right.add(new Label(Integer.toString(p.getBet()), game.skin)).b(180).f();
            right.add(new Label(p.getAt() == 0 ? "-" : Integer.toString((int) (p.getBet() * p.getAt()) - p.getBet()), game.skin)).b(180).f();
        }

        root.add(right).i().b();

        table.add(root).c(100).j().c().g(20f);
        table.x();
    }

    public final void updateButtonState() {
        if (model.getState() == 0 || model.view.state == 0) {
            return;
        }

        switch (model.view.state) {
            case CrashState.IDLE: {
                if (model.getState() == BetState.IDLE) {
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
                if (model.getState() == BetState.WAITING) {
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

    final void refreshBet() {
        betLabel.setText(Integer.toString(bet));
        updateButtonState();
    }

    public final void setCashOutMode(boolean b) {
        if (b) {
            button.setStyle(game.skin.get("redLarge", TextButton.TextButtonStyle.class));
            button.setText(game.styleStore.get("gaming_crash_cash_out"));
        } else {
            button.setStyle(game.skin.get("image", TextButton.TextButtonStyle.class));
            button.setText(game.styleStore.get("gaming_crash_place_bet"));
        }
    }
}
