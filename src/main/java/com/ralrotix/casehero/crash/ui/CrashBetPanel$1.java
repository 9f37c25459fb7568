package com.ralrotix.casehero.crash.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.backend.entities.CrashPlayer;
import com.ralrotix.casehero.menu.QuestManager;
import com.ralrotix.casehero.crash.ui.CrashGraph.CrashState;
import com.ralrotix.casehero.crash.ui.CrashScreen.BetState;

import java.util.HashMap;
import java.util.Map;

final class CrashBetPanel$1 extends ClickListener {
    final CrashBetPanel panel;

    CrashBetPanel$1(CrashBetPanel cBetpanel) {
        super();
        panel = cBetpanel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        /*CASH OUT*/
        if (panel.model.getState() == BetState.WAITING && panel.model.view.state == CrashState.ACTIVE) {
            panel.model.setState(BetState.CASHED);
            panel.updateButtonState();

            final float at = panel.model.view.multiplier.getValue();
            final int winnings = (int) (panel.lockedBet * at);

            //update user at
            panel.game.backend.api.setValue("crash/players/" + panel.game.backend.userPaths.uid + "/at", at, new DatabaseManager.SnapshotCallback() {
                @Override
                public final void onSnapshot(DatabaseManager.Snapshot snapshot) {
                    /*FAILED*/
                    if (snapshot != null) {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public final void run() {
                                panel.model.setState(BetState.IDLE);
                                panel.updateButtonState();
                            }
                        });
                        panel.game.adController.showMessage("Failed to Cash Out");
                    }
                    /*OK*/
                    else {
                        panel.game.screenManager.quests.tracker.record(QuestManager.GameType.CRASH, at, true);

                        panel.game.screenManager.coins.add(winnings, true);
                    }
                }
            });

        }
        /*PLACE BET*/
        else if (panel.model.getState() != BetState.WAITING && panel.model.view.state == CrashState.IDLE) {
            if (panel.bet <= 0) {
                panel.updateButtonState();
                return;
            }

            panel.lockedBet = panel.bet;

            panel.game.screenManager.coins.add(-panel.lockedBet, true);
            panel.model.setState(BetState.WAITING);
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public final void run() {
                    if (panel.bet > panel.game.gameState.coins.getValue()) {
                        panel.bet = panel.game.gameState.coins.getValue();
                        panel.refreshBet();
                    } else {
                        panel.updateButtonState();
                    }
                }
            });

            Map<String, Object> map = new HashMap<>();
            map.put("name", panel.game.backend.userPaths.user.getName());
            map.put("bet", panel.bet);

            panel.game.backend.api.setValue("crash/players/" + panel.game.backend.userPaths.uid, map, new DatabaseManager.SnapshotCallback() {
                @Override
                public final void onSnapshot(DatabaseManager.Snapshot snapshot) {
                    /*OK*/
                    if (snapshot == null) {
                        CrashPlayer p = new CrashPlayer();
                        p.setName(panel.game.backend.userPaths.user.getName());
                        p.setBet(panel.lockedBet);
                        p.setUid(panel.game.backend.userPaths.uid);

                        panel.model.addPlayer(p);
                    }
                    /*FAILED*/
                    else {
                        panel.game.screenManager.coins.add(panel.lockedBet, true);
                        panel.game.adController.showMessage("Failed to Join Game");
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public final void run() {
                                panel.model.setState(BetState.IDLE);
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
