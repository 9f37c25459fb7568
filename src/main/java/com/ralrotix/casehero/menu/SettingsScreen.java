/*
 * Builds the settings page into the shared root table: a sign-in status block, sound and video-ad
 * checkboxes whose state is saved at once, credit labels and two logo links. The constructor
 * registers a sign-in callback that calls show() again on the render thread, but only while this
 * screen is current, so the status block reflects a fresh sign-in.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.ads.SaveManager;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.widgets2.Settings;

public final class SettingsScreen extends ManagedScreen
{
    public SettingsScreen(CaseHeroGame game, Table root)
    {
        super(game, root);

        // The callback is registered once for each constructed screen. Gdx.app.postRunnable defers
        // the rebuild to the libGDX render thread, and isCurrent() keeps a screen that is not
        // showing from redrawing into the root.
        game.backend.api.addOnSignedIn(new DatabaseManager.Action() {
            @Override
            public final void run() {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public final void run() {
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

        root.setBackground("main_container");
        // An align value of 1 is Align.center. top() then adds the top flag, so the content sits
        // centred horizontally against the top edge.
        root.align = 1;
        root.top();

        String title = game.texts.translate("settings_sign_in_not_signed_in");
        // Whether userPaths is non-null decides the title here and, further down, whether the
        // sign-in button or the wrapped info label appears.
        if (game.backend.userPaths != null)
        {
            title = game.texts.translateFormat("settings_sign_in_signed_in", game.backend.userPaths.userData.getName());
        }

        Label titleLabel = new Label(title, game.skin);
        root.add(titleLabel).padTop(50).padBottom(30);
        root.row();

        if (game.backend.userPaths == null)
        {
            TextButton signInButton = new TextButton(game.texts.translate("settings_sign_in_btn"), game.skin, "signIn");
            signInButton.addListener(new ClickListener()
            {
                @Override
                public final void clicked(InputEvent event, float x, float y)
                {
                    // Signed in to the auth service: the game sign-in is retried. Otherwise
                    // the sign-in screen opens, unless the game account is already set.
                    if (game.backend.api.isSignedIn()) {
                        game.backend.api.clearSigningIn();
                        game.backend.api.signIn();
                    } else if (game.backend.userPaths == null) {
                        game.backend.api.launchSignIn();
                    }
                }
            });
            root.add(signInButton);
            root.row();
        }
        else
        {
            Label infoLabel = new Label(game.texts.translate("settings_sign_in_not_signed_in_info"), game.skin);
            infoLabel.setWrap();
            root.add(infoLabel);
            root.row();
        }

        root.add(new Label(game.texts.translate("settings_sign_in_important_info"), game.skin)).padTop(15);
        root.row();

        root.add(new Image(game.skin.getDrawable("separatorBlue"))).expandX().fillX().height(4).padTop(30).padBottom(50);
        root.row();

        // Both checkboxes share one nested row, 60 units apart.
        Table options = new Table();
        CheckBox soundCB = new CheckBox(game.texts.translate("settings_sounds"), game.skin);
        soundCB.imageCell.padRight(20);
        // The checkbox starts from the saved game data, so it shows the last saved choice.
        soundCB.setChecked(game.gameState.gameData.isSoundEnabled());
        soundCB.addListener(new ClickListener()
        {
            @Override
            public final void clicked(InputEvent event, float x, float y)
            {
                SaveManager saveManager = game.gameState;
                // The state is written both to the static Settings.soundEnabled and to the saved game
                // data, and the save is written at once.
                boolean isEnabled = Settings.soundEnabled = soundCB.isChecked;
                saveManager.gameData.setSoundEnabled(isEnabled);
                // saveGame() runs on every toggle, so the choice persists without waiting for
                // another save.
                saveManager.saveGame();
                game.assets.playSound(Assets.clickSound);
            }
        });
        options.add(soundCB).padRight(60);

        CheckBox video = new CheckBox(game.texts.translate("settings_ads"), game.skin);
        video.imageCell.padRight(20);
        video.setChecked(game.gameState.gameData.isVideoEnabled());
        video.addListener(new ClickListener()
        {
            @Override
            public final void clicked(InputEvent event, float x, float y)
            {
                SaveManager saveManager = game.gameState;
                boolean isEnabled = video.isChecked;
                saveManager.gameData.setVideoEnabled(isEnabled);
                saveManager.saveGame();

                // Video ads are turned off, both in the main menu and in the ad manager's consent
                // flag, only when the box is unchecked while they are on. Checking the box again
                // saves the flag but re-enables neither.
                if (!video.isChecked
                        && game.mainScreen.mainMenu.videoAdsEnabled)
                {
                    game.mainScreen.mainMenu.setVideoAdsEnabled(false);
                    game.backend.adManager.videoAdsConsent = false;
                }
                game.assets.playSound(Assets.clickSound);

            }
        });
        options.add(video);

        root.add(options);
        root.row();

        // The second full-width separator divides the options from the credits.
        root.add(new Image(game.skin.getDrawable("separatorBlue"))).expandX().fillX().height(4).padTop(50).padBottom(50);
        root.row();

        // Credit texts are fixed strings rather than translation keys. The [#rrggbb]...[] parts are
        // color markup.
        Label developerLabel = new Label("This game is developed by [#ff8f00]Alex Morgan[]", game.skin, "large");
        root.add(developerLabel).padTop(0);
        root.row();

        Label thanksLabel = new Label("Thank you:", game.skin, "small");
        root.add(thanksLabel).padTop(30);
        root.row();

        Label musicLabel = new Label("[#ff8f00]Jamie Carter[] for music", game.skin);
        root.add(musicLabel).padTop(20);
        root.row();

        Label rankLabel = new Label("[#ff8f00]Pixelmancer[] for the rank images", game.skin);
        root.add(rankLabel).padTop(20);

        Table links = new Table();

        // The two logos share one nested table, 75 units apart.
        Image facebook = new Image(game.skin.getDrawable("fb_logo"));
        facebook.addListener(new FacebookLinkListener(this));
        links.add(facebook);

        Image reddit = new Image(game.skin.getDrawable("reddit_logo"));
        reddit.addListener(new RedditLinkListener(this));
        links.add(reddit).padLeft(75);

        // The rank credit has no row() after it. This row() closes that line so the links start
        // their own row, and expand() gives that last cell the leftover space.
        root.row();
        root.add(links).expand();
    }
}
