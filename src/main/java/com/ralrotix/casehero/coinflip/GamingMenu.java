package com.ralrotix.casehero.coinflip;

import com.badlogic.gdx.scenes.scene2d.f;
import com.badlogic.gdx.scenes.scene2d.i;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.c_2;
import com.badlogic.gdx.scenes.scene2d.ui.d;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.crash.ui.CrashScreen;
import com.ralrotix.casehero.jackpot.JackpotScreen;
import com.ralrotix.casehero.menu.ManagedScreen;

// A main menu to select a game type
public final class GamingMenu extends ManagedScreen {
    /**
     * Null means the menu itself is shown. Otherwise show() only re-shows the chosen game, so
     * leaving a game must set this to null before calling show().
     */
    public ManagedScreen current;

    // Instantiate all games in the background
    JackpotScreen jackpot;
    DoubleScreen doubleGame;
    CoinflipScreen coinflip;
    public CrashScreen crash;

    public GamingMenu(CaseHeroGame game, Table parent) {
        super(game, parent);

        // All four game screens are built once, up front, on the same parent as the menu.
        jackpot = new JackpotScreen(game, parent);
        doubleGame = new DoubleScreen(game, parent);
        coinflip = new CoinflipScreen(game, parent);
        crash = new CrashScreen(game, parent);

        // Refresh the screen on backend updates
        game.backend.api.addOnSignedIn(new DatabaseManager.Action() {
            @Override
            public void run() {
                // Only a visible menu is rebuilt. Each rebuild re-evaluates the rank checks, so a
                // button unlocks on the first update after the rank is reached.
                if (isCurrent()) {
                    show();
                }
            }
        });
    }

    @Override
    public final void show() {
        super.show();

        if (current == null) {
            root.a("main_container");
            root.H = 1;

            // Jackpot
            TextButton jackpotGamebutton = new TextButton(game.styleStore.translate("gaming_jackpot"), game.skin, "image");
            jackpotGamebutton.a(new com.badlogic.gdx.scenes.scene2d.b.e() {
                @Override
                public void b(f event, float a, float b) {
                    current = jackpot;
                    current.show();
                }
            });
            root.e(jackpotGamebutton).b(520f).c(160f).g(80f);
            root.x();

            // Crash
            if (game.screenManager.rankPanel.rankIndex < 10) {
                // Crash needs rank 10. The locked button gets no click listener and shows the icon
                // of the required rank.
                TextButton crashgamebuttonLocked = new TextButton(game.styleStore.translate("gaming_crash"), game.skin, "image");
                d lock = new d(game.screenManager.rankPanel.rankIcons[10]);
                lock.e_3 = i.b;
                c_2 lockWrapper = new c_2<>(lock);
                lockWrapper.a(game.skin.b("transpGreyBg"));
                lockWrapper.u.a(20f);
                lockWrapper.o_();
                root.e(new com.badlogic.gdx.scenes.scene2d.ui.f(crashgamebuttonLocked, lockWrapper)).b(520f).c(160f).g(80f);
            } else {
                TextButton crashgamebutton = new TextButton(game.styleStore.translate("gaming_crash"), game.skin, "image");
                crashgamebutton.a(new com.badlogic.gdx.scenes.scene2d.b.e() {
                    @Override
                    public void b(f event, float a, float b) {
                        current = crash;
                        current.show();
                    }
                });
                root.e(crashgamebutton).b(520f).c(160f).g(80f);
            }
            root.x();

            // Coinflip
            if (game.screenManager.rankPanel.rankIndex < 13) {
                // Coinflip needs rank 13, so rankIcons must have at least 14 entries.
                TextButton coinflipgamebuttonLocked = new TextButton(game.styleStore.translate("gaming_coinflip"), game.skin, "image");
                d lock = new d(game.screenManager.rankPanel.rankIcons[13]);
                lock.e_3 = i.b;
                c_2 lockWrapper = new c_2<>(lock);
                lockWrapper.a(game.skin.b("transpGreyBg"));
                lockWrapper.u.a(20f);
                lockWrapper.o_();
                root.e(new com.badlogic.gdx.scenes.scene2d.ui.f(coinflipgamebuttonLocked, lockWrapper)).b(520f).c(160f).g(80f);
            } else {
                TextButton coinflipgamebutton = new TextButton(game.styleStore.translate("gaming_coinflip"), game.skin, "image");
                coinflipgamebutton.a(new com.badlogic.gdx.scenes.scene2d.b.e() {
                    @Override
                    public void b(f event, float a, float b) {
                        current = coinflip;
                        current.show();
                    }
                });
                root.e(coinflipgamebutton).b(520f).c(160f).g(80f);
            }
            root.x();

            // Double
            if (game.screenManager.rankPanel.rankIndex < 9) {
                // Double needs rank 9.
                TextButton doublegamebuttonLocked = new TextButton(game.styleStore.translate("gaming_double"), game.skin, "image");
                d lock = new d(game.screenManager.rankPanel.rankIcons[9]);
                lock.e_3 = i.b;
                c_2 lockWrapper = new c_2<>(lock);
                lockWrapper.a(game.skin.b("transpGreyBg"));
                lockWrapper.u.a(20f);
                lockWrapper.o_();
                root.e(new com.badlogic.gdx.scenes.scene2d.ui.f(doublegamebuttonLocked, lockWrapper)).b(520f).c(160f);
            } else {
                TextButton doublegamebutton = new TextButton(game.styleStore.translate("gaming_double"), game.skin, "image");
                doublegamebutton.a(new com.badlogic.gdx.scenes.scene2d.b.e() {
                    @Override
                    public void b(f event, float a, float b) {
                        current = doubleGame;
                        current.show();
                    }
                });
                root.e(doublegamebutton).b(520f).c(160f);
            }
        } else {
            // A game was chosen earlier, so the menu defers to it.
            current.show();
        }
    }
}
