/*
 * Builds transient popups on its own Stage, which is driven by a 1920x1080 orthographic camera.
 * The popups are sliding notices (info, warning, error), a quest-complete banner and modal dialogs
 * (choice, message). Each show method wraps its work in Gdx.app.postRunnable, so the widgets are
 * built on the render thread whatever thread calls it. The notices share the five-entry
 * slotOccupied array to stack in rows down from the top right, and each frees its row when its
 * fade ends. Modal dialogs switch Gdx input to the stage and set busy; their buttons restore the
 * earlier processor and clear busy.
 */
package com.ralrotix.casehero.ads;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.menu.RankProgress;
import com.ralrotix.casehero.marketplace.MarketplaceScreen;

public final class PopupManager {

    public CaseHeroGame game;
    /**
     * True while a modal dialog from this class or AgreeDialog is open. It is set as the last step
     * of building the dialog and cleared by whichever button closes it.
     */
    public boolean busy;
    /**
     * startAdCountdown resets it to this same starting value of 1170 each time it runs.
     */
    public float popupY = 1170;
    /**
     * Set true by startAdCountdown together with countdownEnd and popupY.
     */
    public boolean countdownActive = false;
    /**
     * Its grandparent is the countdown container whose visible flag startAdCountdown,
     * ClearBusyIfIdle and the reset runnables switch.
     */
    public Label countdownLabel;
    /**
     * Milliseconds timestamp; startAdCountdown sets it two seconds ahead of the current time.
     */
    public long countdownEnd;

    /**
     * Callbacks for showChoice and AgreeDialog. The clicked button calls its method before the
     * overlay is removed and input is handed back, so a callback still runs while busy is true.
     */
    public interface ConfirmListener {
        void onYes();
        void onNo();
    }

    /**
     * One flag per notice row, with index 0 at the top. A notice claims the first false entry and
     * clears it in the last step of its animation; the length of five matches the i < 4 cap on row
     * indexes in every claim loop.
     */
    boolean[] slotOccupied;
    AdManager.AdCallback adCallback;
    /**
     * The camera position plus half the world size gives the top right corner. The notices are
     * placed there, just beyond the right edge, before they slide in.
     */
    OrthographicCamera camera;
    com.badlogic.gdx.utils.c.a_2 viewport;
    public Stage stage;

    /**
     * The stage draws through this camera and viewport. camera.update applies the 1920x1080 size
     * before any popup is shown.
     */
    public PopupManager(CaseHeroGame game) {
        this.game = game;
        camera = new OrthographicCamera(1920, 1080);
        viewport = new com.badlogic.gdx.utils.c.a_2(camera);
        stage = new Stage(viewport);
        camera.update();
        slotOccupied = new boolean[5];
    }

    /**
     * Builds a 600x240 banner at a fixed (660, 760), which centers it in the 1920-wide world
     * because 660 + 600 + 660 = 1920. It fades in over one second, waits one second, rises 500
     * units in one second with exp10Out easing and then removes itself.
     */
    public final void showQuestComplete(final int reward) {
        Gdx.app.postRunnable(new Runnable() {
            @Override public void run() {
                final Table table = new Table(game.skin);
                table.setBackground("bordered_container");
                table.setSize(600,240);
                table.setPosition(660,760);

                table.add(new Label("Quest Complete", game.skin, "large")).colspan(2).padBottom(20);
                table.row();

                // The second label shows a fifth of the reward using integer division, so a reward
                // of 49 shows 9 and any reward below 5 shows 0.
                table.add(MarketplaceScreen.createPriceLabel(reward, false, false, game));
                String xpText = RankProgress.formatCash(reward / 5);
                if (table.skin == null)
                    throw new IllegalStateException("Table must have a skin set to use this method.");
                table.add(new Label(xpText, table.skin));

                stage.addActor(table);

                table.color.a = 0.0f;
                // The run step comes last in the sequence, so table.remove() fires only after the
                // earlier steps finish.
                table.addAction(Actions.sequence(
                        Actions.alpha(1.0f, 1.0f, null),
                        Actions.delay(1),
                        Actions.moveBy( 0, 500, 1f, Interpolation.exp10Out),
                        Actions.run(new Runnable() {
                            @Override public void run() {
                                table.remove();
                            }
                        })
                ));
                // The sound plays as soon as the banner is built, not after the fade-in.
                game.assets.playSound(Assets.receiveSound);
            }
        });
    }

    /**
     * Opens a modal yes/no dialog. The no button sits at the left in the imageRed style, and the
     * yes button sits 100 units to its right; both texts come from game.texts.
     */
    public final void showChoice(final String title, final String message, final ConfirmListener listener) {
        Gdx.app.postRunnable(new Runnable() {
            @Override public void run() {
                // Each dialog restores whatever processor was active when it opened. With two
                // dialogs open, closing them in reverse order of opening ends with the original
                // processor.
                final InputProcessor previousProcessor = Gdx.input.getInputProcessor();
                Gdx.input.setInputProcessor(stage);

                final Table overlay = new Table();
                overlay.fillParent = true;
                overlay.setBackground(game.skin.getDrawable("transpGreyBg"));
                // childrenOnly lets only the dialog take touches, and the grey backdrop ignores
                // them. showMessage uses enabled instead, so there the backdrop absorbs the taps
                // itself.
                overlay.touchable = Touchable.childrenOnly;

                final Table dialog = new Table(game.skin);
                dialog.setBackground("blue");
                dialog.top();

                Table dialogContainer = new Table();
                dialogContainer.setBackground(game.skin.getDrawable("main_container"));
                dialogContainer.add(dialog).expand().fill();

                overlay.add(dialogContainer);
                stage.addActor(overlay);

                dialog.add(new Label(title + "!", game.skin, "large"));
                dialog.row();

                dialog.add(new Label(message, game.skin)).expand().pad(50);
                dialog.row();

                final Table buttons = new Table();

                TextButton no = new TextButton(game.texts.translate("no"), game.skin, "imageRed");
                no.addListener(new ClickListener() {
                    @Override public void clicked(InputEvent event, float x, float y) {
                        listener.onNo();
                        overlay.remove();
                        Gdx.input.setInputProcessor(previousProcessor);
                        busy = false;
                    }
                });
                buttons.add(no);

                TextButton yes = new TextButton(game.texts.translate("yes"), game.skin, "imageSmallShadow");
                yes.addListener(new ClickListener() {
                    @Override public void clicked(InputEvent event, float x, float y) {
                        listener.onYes();
                        overlay.remove();
                        Gdx.input.setInputProcessor(previousProcessor);
                        busy = false;
                    }
                });
                buttons.add(yes).padLeft(100);

                dialog.add(buttons).expandX().fillX();
                // busy becomes true only when the posted runnable runs, so a caller that checks
                // busy right after showChoice returns can still see false.
                busy = true;
            }
        });
    }

    // Starts the ad countdown, which CaseHeroGame.render counts down, and shows its popup.
    public final void startAdCountdown() {
        // Called at 10 000 ms, this sets countdownEnd to 12 000. It is not posted, so the
        // visibility change below runs on the caller's thread.
        countdownEnd = System.currentTimeMillis() + 2000L;
        popupY = 1170;
        countdownActive = true;
        // countdownLabel has no initializer, so it must be assigned before this is called.
        countdownLabel.parent.parent.visible = true;
    }

    /**
     * Notice with the info background; it stays on screen for about 5.8 seconds in total.
     */
    public final void showInfo(final String text) {
        Gdx.app.postRunnable(new Runnable() {
            @Override public void run() {
                final Table popup = new Table(game.skin);
                popup.setBackground("info");
                final Actor label = new Label(text, game.skin);
                popup.add(label);

                // Claims the first free slot; the row index stops at the last slot. With every slot
                // taken the notice shares the last row and claims none (index -1).
                int yIndex = 0;
                int claimed = -1;
                for (int i = 0; i < slotOccupied.length; i++) {
                    if (!slotOccupied[i]) {
                        slotOccupied[i] = true;
                        claimed = i;
                        break;
                    }
                    if (i < 4)
                        yIndex++;
                }
                final int index = claimed;

                // Each row is 130 tall and they touch. Row 0 has its top edge at the top of the
                // view, and row 2 sits 390 below the top. The width is the label width plus 50.
                popup.setBounds(camera.position.x + viewport.worldWidth / 2 , camera.position.y + viewport.worldHeight / 2 - 130 - yIndex * 130,
                        label.width + 50, 130);
                stage.addActor(popup);

                // The slide moves the popup left by exactly its own width over 0.4 s. The slot is
                // freed only by the final run step, after the five-second hold and the 0.4 s fade.
                popup.addAction(Actions.sequence(
                        Actions.moveBy(-popup.width, 0, 0.4f, Interpolation.slowFast),
                        Actions.delay(5),
                        Actions.alpha(0, 0.4f, null),
                        Actions.run(new Runnable() {
                            @Override public void run() {
                                if (index >= 0) slotOccupied[index] = false;
                                popup.remove();
                            }
                        })
                ));
            }
        });
    }

    /**
     * Same as showInfo except for the warning background. Its slot logic has to match showInfo,
     * showError and InfoPopupTask, because all four share slotOccupied.
     */
    public final void showWarning(final String text) {
        Gdx.app.postRunnable(new Runnable() {
            @Override public void run() {
                final Table popup = new Table(game.skin);
                popup.setBackground("warning");
                final Actor label = new Label(text, game.skin);
                popup.add(label);

                int yIndex = 0;
                int claimed = -1;
                for (int i = 0; i < slotOccupied.length; i++) {
                    if (!slotOccupied[i]) {
                        slotOccupied[i] = true;
                        claimed = i;
                        break;
                    }
                    if (i < 4)
                        yIndex++;
                }
                final int index = claimed;

                popup.setBounds(camera.position.x + viewport.worldWidth / 2 , camera.position.y + viewport.worldHeight / 2 - 130 - yIndex * 130,
                        label.width + 50, 130);
                stage.addActor(popup);

                popup.addAction(Actions.sequence(
                        Actions.moveBy(-popup.width, 0, 0.4f, Interpolation.slowFast),
                        Actions.delay(5),
                        Actions.alpha(0, 0.4f, null),
                        Actions.run(new Runnable() {
                            @Override public void run() {
                                if (index >= 0) slotOccupied[index] = false;
                                popup.remove();
                            }
                        })
                ));
            }
        });
    }

    /**
     * Same as showInfo except for the error background.
     */
    public final void showError(final String text) {
        Gdx.app.postRunnable(new Runnable() {
            @Override public void run() {
                final Table popup = new Table(game.skin);
                popup.setBackground("error");
                final Actor label = new Label(text, game.skin);
                popup.add(label);

                int yIndex = 0;
                int claimed = -1;
                for (int i = 0; i < slotOccupied.length; i++) {
                    if (!slotOccupied[i]) { slotOccupied[i] = true; claimed = i; break; }
                    if (i < 4) yIndex++;
                }
                final int index = claimed;

                popup.setBounds(camera.position.x + viewport.worldWidth / 2 , camera.position.y + viewport.worldHeight / 2 - 130 - yIndex * 130,
                        label.width + 50, 130);
                stage.addActor(popup);

                popup.addAction(Actions.sequence(
                        Actions.moveBy(-popup.width, 0, 0.4f, Interpolation.slowFast),
                        Actions.delay(5),
                        Actions.alpha(0, 0.4f, null),
                        Actions.run(new Runnable() {
                            @Override public void run() {
                                if (index >= 0) slotOccupied[index] = false;
                                popup.remove();
                            }
                        })
                ));
            }
        });
    }

    /**
     * Opens a modal dialog with a single OK button, which only closes it; no callback is involved.
     */
    public final void showMessage(final String title, final String message) {
        Gdx.app.postRunnable(new Runnable() {
            @Override public void run() {
                final InputProcessor previousProcessor = Gdx.input.getInputProcessor();
                Gdx.input.setInputProcessor(stage);

                final Table overlay = new Table();
                overlay.fillParent = true;
                overlay.setBackground(game.skin.getDrawable("transpGreyBg"));
                // enabled makes the backdrop itself take touches, so taps outside the dialog stop
                // at the overlay.
                overlay.touchable = Touchable.enabled;

                final Table dialog = new Table(game.skin);
                dialog.setBackground("blue");
                dialog.top();

                Table dialogContainer = new Table();
                dialogContainer.setBackground(game.skin.getDrawable("main_container"));
                dialogContainer.add(dialog).expand().fill();

                overlay.add(dialogContainer);
                stage.addActor(overlay);

                // The exclamation mark is wrapped in a libGDX color-markup tag. It is drawn in
                // that color only when the font's markup is enabled; otherwise the tag text
                // appears literally.
                dialog.add(new Label(title + "[#ff8f00]![]", game.skin, "large"));
                dialog.row();
                dialog.add(new Label(message, game.skin)).expand().pad(50);
                dialog.row();

                Table buttons = new Table();
                TextButton ok = new TextButton("OK", game.skin, "imageSmallShadow");
                ok.addListener(new ClickListener() {
                    @Override public void clicked(InputEvent event, float x, float y) {
                        overlay.remove();
                        Gdx.input.setInputProcessor(previousProcessor);
                        busy = false;
                    }
                });
                buttons.add(ok);

                dialog.add(buttons).expandX().fillX();
                busy = true;
            }
        });
    }
}
