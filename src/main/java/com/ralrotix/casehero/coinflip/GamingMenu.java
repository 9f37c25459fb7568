/*
 * Shows a menu of four game buttons and routes the player into the chosen game screen. The
 * constructor builds every game screen up front on the same parent table. show() either lays out
 * the menu or, once a game has been picked, forwards to that game's show(). Crash, Coinflip and
 * Double are gated on the player's rank index: below the threshold the button is drawn under a
 * lock overlay and gets no click listener. A backend sign-in callback re-runs show() so whatever
 * is on screen refreshes.
 */
package com.ralrotix.casehero.coinflip;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.crash.ui.CrashScreen;
import com.ralrotix.casehero.jackpot.JackpotScreen;
import com.ralrotix.casehero.menu.ManagedScreen;

// A main menu to select a game type
public final class GamingMenu extends ManagedScreen {
    /**
     * Game screen the player is in, or null while the menu itself is shown. The buttons below set
     * it, and MessageScreen's back button clears it before calling show() again.
     */
    public ManagedScreen current;

    // Instantiate all games in the background
    JackpotScreen jackpot;
    DoubleScreen doubleGame;
    CoinflipScreen coinflip;
    public CrashScreen crash;

    public GamingMenu(CaseHeroGame game, Table parent) {
        super(game, parent);

        jackpot = new JackpotScreen(game, parent);
        doubleGame = new DoubleScreen(game, parent);
        coinflip = new CoinflipScreen(game, parent);
        crash = new CrashScreen(game, parent);

        // Refresh the screen on backend updates
        game.backend.api.addOnSignedIn(new DatabaseManager.Action() {
            @Override
            public void run() {
                // isCurrent() stops the callback from rebuilding this menu while another screen is
                // active. When a game is selected, show() forwards to it.
                if (isCurrent()) {
                    show();
                }
            }
        });
    }

    @Override
    public final void show() {
        super.show();

        // With no game selected the menu is built. Otherwise control goes straight to the selected
        // game in the else branch.
        if (current == null) {
            root.setBackground("main_container");
            root.align = 1;

            // Jackpot
            TextButton jackpotGamebutton = new TextButton(game.texts.translate("gaming_jackpot"), game.skin, "image");
            // Jackpot has no rank requirement, so its button always gets a listener. Setting
            // current before show() makes later calls to this menu's show() go to the game.
            jackpotGamebutton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    current = jackpot;
                    current.show();
                }
            });
            root.add(jackpotGamebutton).width(520f).height(160f).padBottom(80f);
            root.row();

            // Crash
            if (game.mainScreen.rankPanel.rankIndex < 10) {
                TextButton crashgamebuttonLocked = new TextButton(game.texts.translate("gaming_crash"), game.skin, "image");
                Image lock = new Image(game.mainScreen.rankPanel.rankIcons[10]);
                // The lock ignores touches, and the locked button under it has no listener, so
                // tapping the Stack does nothing.
                lock.touchable = Touchable.disabled;
                Container lockWrapper = new Container<>(lock);
                lockWrapper.setBackground(game.skin.getDrawable("transpGreyBg"));
                // The grey wrapper is padded by 20 on each side, and fill() stretches the lock to
                // the remaining area so it covers the button in the Stack.
                lockWrapper.pad.set(20f);
                lockWrapper.fill();
                root.add(new Stack(crashgamebuttonLocked, lockWrapper)).width(520f).height(160f).padBottom(80f);
            } else {
                TextButton crashgamebutton = new TextButton(game.texts.translate("gaming_crash"), game.skin, "image");
                crashgamebutton.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        current = crash;
                        current.show();
                    }
                });
                root.add(crashgamebutton).width(520f).height(160f).padBottom(80f);
            }
            root.row();

            // Coinflip
            if (game.mainScreen.rankPanel.rankIndex < 13) {
                TextButton coinflipgamebuttonLocked = new TextButton(game.texts.translate("gaming_coinflip"), game.skin, "image");
                Image lock = new Image(game.mainScreen.rankPanel.rankIcons[13]);
                lock.touchable = Touchable.disabled;
                Container lockWrapper = new Container<>(lock);
                lockWrapper.setBackground(game.skin.getDrawable("transpGreyBg"));
                lockWrapper.pad.set(20f);
                lockWrapper.fill();
                root.add(new Stack(coinflipgamebuttonLocked, lockWrapper)).width(520f).height(160f).padBottom(80f);
            } else {
                TextButton coinflipgamebutton = new TextButton(game.texts.translate("gaming_coinflip"), game.skin, "image");
                coinflipgamebutton.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        current = coinflip;
                        current.show();
                    }
                });
                root.add(coinflipgamebutton).width(520f).height(160f).padBottom(80f);
            }
            root.row();

            // Double
            if (game.mainScreen.rankPanel.rankIndex < 9) {
                TextButton doublegamebuttonLocked = new TextButton(game.texts.translate("gaming_double"), game.skin, "image");
                Image lock = new Image(game.mainScreen.rankPanel.rankIcons[9]);
                lock.touchable = Touchable.disabled;
                Container lockWrapper = new Container<>(lock);
                lockWrapper.setBackground(game.skin.getDrawable("transpGreyBg"));
                lockWrapper.pad.set(20f);
                lockWrapper.fill();
                root.add(new Stack(doublegamebuttonLocked, lockWrapper)).width(520f).height(160f);
            } else {
                TextButton doublegamebutton = new TextButton(game.texts.translate("gaming_double"), game.skin, "image");
                doublegamebutton.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        current = doubleGame;
                        current.show();
                    }
                });
                root.add(doublegamebutton).width(520f).height(160f);
            }
        } else {
            // Re-entering this screen while a game is selected shows that game rather than the
            // menu.
            current.show();
        }
    }
}
