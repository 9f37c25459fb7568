package com.ralrotix.casehero.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.b.e;
import com.badlogic.gdx.scenes.scene2d.f;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.d;
import com.badlogic.gdx.scenes.scene2d.ui.g;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.ads.SaveManager;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.widgets2.Settings;

/**
 * Settings screen with sign-in state, sound and video toggles, credits and community links. The
 * layout is rebuilt from scratch on every show.
 */
public final class SettingsScreen extends ManagedScreen
{
    public SettingsScreen(CaseHeroGame game, com.badlogic.gdx.scenes.scene2d.ui.Table root)
    {
        super(game, root);

        // Registered once per screen instance. A backend action can change the sign-in state, so
        // the screen is rebuilt when it fires.
        game.backend.api.addOnSignedIn(new DatabaseManager.Action() {
            @Override
            public final void run() {
                Gdx.app.a(new Runnable() {
                    @Override
                    public final void run() {
                        // Only the visible screen is rebuilt, so a backend event never redraws a
                        // screen that is not shown.
                        if (isCurrent()) {
                            show();
                        }
                    }
                });
            }
        });
    }

    @Override
    public final void show()
    {
        super.show();

        root.a("main_container");
        root.H = 1;
        root.y();

        String title = game.styleStore.translate("settings_sign_in_not_signed_in");
        // A non-null userPaths counts as signed in, and its user name fills the title.
        if (game.backend.userPaths != null)
        {
            title = game.styleStore.translateFormat("settings_sign_in_signed_in", game.backend.userPaths.userData.getName());
        }

        Label label = new Label(title, game.skin);
        root.e(label).e(50).g(30);
        root.x();

        // The sign-in button appears only while userPaths is null. Otherwise only the info label
        // is shown.
        if (game.backend.userPaths == null)
        {
            TextButton g2 = new TextButton(game.styleStore.translate("settings_sign_in_btn"), game.skin, "signIn");
            g2.a(new e()
            {
                @Override
                public final void clicked(f event, float x, float y)
                {
                    // Signed in to the auth service: the game sign-in is retried. Otherwise
                    // the sign-in screen opens, unless the game account is already set.
                    if (game.backend.api.isSignedIn()) {
                        game.backend.api.clearSigningIn();
                        game.backend.api.signIn();
                    } else if (game.backend.userPaths == null) {
                        game.backend.api.reset();
                    }
                }
            });
            root.e(g2);
            root.x();
        }
        else
        {
            Label label2 = new Label(game.styleStore.translate("settings_sign_in_not_signed_in_info"), game.skin);
            label2.n();
            root.e(label2);
            root.x();
        }

        root.e(new Label(game.styleStore.translate("settings_sign_in_important_info"), game.skin)).e(15);
        root.x();

        root.e(new d(game.skin.b("separatorBlue"))).j().c().c(4).e(30).g(50);
        root.x();

        g options = new g();
        CheckBox soundCB = new CheckBox(game.styleStore.translate("settings_sounds"), game.skin);
        soundCB.y.h(20);
        soundCB.b(game.gameState.gameData.isSoundEnabled());
        soundCB.a(new e()
        {
            @Override
            public final void clicked(f event, float x, float y)
            {
                SaveManager saveManager = game.gameState;
                // The state is written both to the static Settings.enabled and to the saved game
                // data, and the save is written at once.
                boolean isEnabled = Settings.enabled = soundCB.u;
                saveManager.gameData.setSoundEnabled(isEnabled);
                saveManager.saveGame();
                game.styleFactory.playSound(Assets.clickSound);
            }
        });
        options.e(soundCB).h(60);

        CheckBox video = new CheckBox(game.styleStore.translate("settings_ads"), game.skin);
        video.y.h(20);
        video.b(game.gameState.gameData.isVideoEnabled());
        video.a(new e()
        {
            @Override
            public final void clicked(f event, float x, float y)
            {
                SaveManager saveManager = game.gameState;
                boolean isEnabled = video.u;
                saveManager.gameData.setVideoEnabled(isEnabled);
                saveManager.saveGame();

                // Turning video off also switches off main menu video ads and clears the stored
                // consent. Turning it back on restores neither.
                if (!video.u
                        && game.screenManager.mainMenu.videoAdsEnabled)
                {
                    game.screenManager.mainMenu.setVideoAdsEnabled(false);
                    game.backend.localStore.videoAdsConsent = false;
                }
                game.styleFactory.playSound(Assets.clickSound);

            }
        });
        options.e(video);

        root.e(options);
        root.x();

        root.e(new d(game.skin.b("separatorBlue"))).j().c().c(4).e(50).g(50);
        root.x();

        // Credit texts are fixed strings rather than styleStore keys. The [#rrggbb]...[] parts are
        // color markup.
        Label heroLabel = new Label("This game is developed by [#ff8f00]Alex Morgan[]", game.skin, "large");
        root.e(heroLabel).e(0);
        root.x();

        Label www = new Label("Thank you:", game.skin, "small");
        root.e(www).e(30);
        root.x();

        Label musiclabel = new Label("[#ff8f00]Jamie Carter[] for music", game.skin);
        root.e(musiclabel).e(20);
        root.x();

        Label rankLabel = new Label("[#ff8f00]Pixelmancer[] for the rank images", game.skin);
        root.e(rankLabel).e(20);

        g table = new g();

        // Each logo opens its community page through its own listener class.
        d facebook = new d(game.skin.b("fb_logo"));
        facebook.a(new FacebookLinkListener(this));
        table.e(facebook);

        d reddit = new d(game.skin.b("reddit_logo"));
        reddit.a(new RedditLinkListener(this));
        table.e(reddit).f(75);

        root.x();
        root.e(table).i();
    }
}
