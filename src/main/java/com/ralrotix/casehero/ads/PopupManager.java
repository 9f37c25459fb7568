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

/**
 * Builds and shows the game's overlays: notices stacked in up to five rows, modal dialogs that
 * take over input, and the quest-complete banner. Every show method posts its work with
 * Gdx.app.postRunnable, so the stage is only touched on the render thread whichever thread calls
 * it.
 */
public final class PopupManager {

    public CaseHeroGame game;
    /**
     * True while a modal dialog is open; only that dialog's buttons set it back to false.
     */
    public boolean busy;
    public float popupY = 1170;
    public boolean active = false;
    public Label questLabel;
    /**
     * Milliseconds timestamp; showQuestLabel sets it two seconds ahead of the current time.
     */
    public long busyUntil;

    public interface ConfirmListener {
        void onYes();
        void onNo();
    }

    /**
     * One flag per notice row. A notice claims a row when it is shown and frees it in its last
     * action step, so notices on screen together stack instead of overlapping.
     */
    boolean slotOccupied[];
    AdManager.AdCallback adCallback;
    OrthographicCamera camera;
    com.badlogic.gdx.utils.c.a_2 viewport;
    public Stage stage;

    public PopupManager(CaseHeroGame game) {
        this.game = game;
        // The camera uses a fixed 1920x1080 world, so the sizes and offsets below are in those
        // units.
        camera = new OrthographicCamera(1920, 1080);
        viewport = new com.badlogic.gdx.utils.c.a_2(camera);
        stage = new Stage(viewport);
        camera.b();
        // Five rows, which matches the i < 4 cap on the row index in the notice loops.
        slotOccupied = new boolean[5];
    }

    public final void showQuestComplete(final int reward) {
        Gdx.app.postRunnable(new Runnable() {
            @Override public void run() {
                final Table table = new Table(game.skin);
                table.a("bordered_container");
                table.c(600,240);
                table.a(660,760);

                table.e(new Label("Quest Complete", game.skin, "large")).a(2).g(20);
                table.x();

                table.e(MarketplaceScreen.createPriceLabel(reward, false, false, game));
                // Integer division: a reward of 123 shows 24, and any reward under 5 shows 0.
                String xpText = RankProgress.formatXp(reward / 5);
                if (table.L == null)
                    throw new IllegalStateException("Table must have a skin set to use this method.");
                table.e(new Label(xpText, table.L));

                stage.a(table);

                table.q_2.L = 0.0f;
                // The run step comes last in the sequence, so table.a() fires only after the
                // earlier steps finish.
                table.a(Actions.a(
                        Actions.a(1.0f, 1.0f, null),
                        Actions.a(1),
                        Actions.a( 0, 500, 1f, Interpolation.C),
                        Actions.run(new Runnable() {
                            @Override public void run() {
                                table.a();
                            }
                        })
                ));
                game.styleFactory.playSound(Assets.receiveSound);
            }
        });
    }

    /**
     * Shows a modal yes/no dialog. The stage takes input until either button is pressed, and then
     * the earlier processor is restored.
     */
    public final void showChoice(final String title, final String message, final ConfirmListener listener) {
        Gdx.app.postRunnable(new Runnable() {
            @Override public void run() {
                // Saved before the stage takes over, so either answer can hand input back to it.
                final InputProcessor previousProcessor = Gdx.input.g();
                Gdx.input.setInputProcessor(stage);

                final Table overlay = new Table();
                overlay.ad = true;
                overlay.a(game.skin.b("transpGreyBg"));
                overlay.e_3 = Touchable.c;

                final Table dialog = new Table(game.skin);
                dialog.a("blue");
                dialog.y();

                Table dialogContainer = new Table();
                dialogContainer.a(game.skin.b("main_container"));
                dialogContainer.e(dialog).i().b();

                overlay.e(dialogContainer);
                stage.a(overlay);

                dialog.e(new Label(title + "!", game.skin, "large"));
                dialog.x();

                dialog.e(new Label(message, game.skin)).i().d(50);
                dialog.x();

                final Table buttons = new Table();

                TextButton no = new TextButton(game.styleStore.translate("no"), game.skin, "imageRed");
                no.a(new ClickListener() {
                    @Override public void clicked(InputEvent event, float x, float y) {
                        // The listener is called before input is restored and busy is cleared.
                        listener.onNo();
                        overlay.a();
                        Gdx.input.setInputProcessor(previousProcessor);
                        busy = false;
                    }
                });
                buttons.e(no);

                TextButton yes = new TextButton(game.styleStore.translate("yes"), game.skin, "imageSmallShadow");
                yes.a(new ClickListener() {
                    @Override public void clicked(InputEvent event, float x, float y) {
                        listener.onYes();
                        overlay.a();
                        Gdx.input.setInputProcessor(previousProcessor);
                        busy = false;
                    }
                });
                buttons.e(yes).f(100);

                dialog.e(buttons).j().c();
                // Set last, inside the posted runnable, so busy stays false from the call until
                // the dialog is actually built.
                busy = true;
            }
        });
    }

    // Restarts the quest label from its start height with markup enabled.
    public final void showQuestLabel() {
        // Two seconds from now: 2000 ms.
        busyUntil = System.currentTimeMillis() + 2000L;
        // Same start height as the field initializer, 1170.
        popupY = 1170;
        active = true;
        // questLabel has no initializer, so it must be assigned before this is called.
        questLabel.b.b.f_3 = true;
    }

    public final void showInfo(final String text) {
        Gdx.app.postRunnable(new Runnable() {
            @Override public void run() {
                final Table popup = new Table(game.skin);
                popup.a("info");
                final Actor label = new Label(text, game.skin);
                popup.e(label);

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
                // Kept final so the last step frees the same row this notice claimed.
                final int index = claimed;

                // Each row sits 130 lower than the one before it, counted from the reference
                // point: row 0 is 130 below, and row 4 is 650 below. The height is one row (130),
                // so neighbouring rows touch but do not overlap.
                popup.a(camera.a.a + viewport.b / 2 , camera.a.b + viewport.c / 2 - 130 - yIndex * 130,
                        label.j_3 + 50, 130);
                stage.a(popup);

                // The row is freed only in the final step, so it stays claimed for the whole
                // animation.
                popup.a(Actions.a(
                        Actions.a(-popup.j_3, 0, 0.4f, Interpolation.k),
                        Actions.a(5),
                        Actions.a(0, 0.4f, null),
                        Actions.run(new Runnable() {
                            @Override public void run() {
                                if (index >= 0) slotOccupied[index] = false;
                                popup.a();
                            }
                        })
                ));
            }
        });
    }

    /**
     * Same as showInfo, but with the "warning" style. It draws from the same five rows.
     */
    public final void showWarning(final String text) {
        Gdx.app.postRunnable(new Runnable() {
            @Override public void run() {
                final Table popup = new Table(game.skin);
                popup.a("warning");
                final Actor label = new Label(text, game.skin);
                popup.e(label);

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

                popup.a(camera.a.a + viewport.b / 2 , camera.a.b + viewport.c / 2 - 130 - yIndex * 130,
                        label.j_3 + 50, 130);
                stage.a(popup);

                popup.a(Actions.a(
                        Actions.a(-popup.j_3, 0, 0.4f, Interpolation.k),
                        Actions.a(5),
                        Actions.a(0, 0.4f, null),
                        Actions.run(new Runnable() {
                            @Override public void run() {
                                if (index >= 0) slotOccupied[index] = false;
                                popup.a();
                            }
                        })
                ));
            }
        });
    }

    /**
     * Same as showInfo, but with the "error" style. It draws from the same five rows.
     */
    public final void showError(final String text) {
        Gdx.app.postRunnable(new Runnable() {
            @Override public void run() {
                final Table popup = new Table(game.skin);
                popup.a("error");
                final Actor label = new Label(text, game.skin);
                popup.e(label);

                int yIndex = 0;
                int claimed = -1;
                for (int i = 0; i < slotOccupied.length; i++) {
                    if (!slotOccupied[i]) { slotOccupied[i] = true; claimed = i; break; }
                    if (i < 4) yIndex++;
                }
                final int index = claimed;

                popup.a(camera.a.a + viewport.b / 2 , camera.a.b + viewport.c / 2 - 130 - yIndex * 130,
                        label.j_3 + 50, 130);
                stage.a(popup);

                popup.a(Actions.a(
                        Actions.a(-popup.j_3, 0, 0.4f, Interpolation.k),
                        Actions.a(5),
                        Actions.a(0, 0.4f, null),
                        Actions.run(new Runnable() {
                            @Override public void run() {
                                if (index >= 0) slotOccupied[index] = false;
                                popup.a();
                            }
                        })
                ));
            }
        });
    }

    /**
     * Modal dialog with a single OK button and no listener. Closing it only removes the overlay,
     * restores input and clears busy.
     */
    public final void showMessage(final String title, final String message) {
        Gdx.app.postRunnable(new Runnable() {
            @Override public void run() {
                final InputProcessor previousProcessor = Gdx.input.g();
                Gdx.input.setInputProcessor(stage);

                final Table overlay = new Table();
                overlay.ad = true;
                overlay.a(game.skin.b("transpGreyBg"));
                overlay.e_3 = Touchable.a;

                final Table dialog = new Table(game.skin);
                dialog.a("blue");
                dialog.y();

                Table dialogContainer = new Table();
                dialogContainer.a(game.skin.b("main_container"));
                dialogContainer.e(dialog).i().b();

                overlay.e(dialogContainer);
                stage.a(overlay);

                // Appends the "!" in color #ff8f00 using libGDX color markup. If markup is off for
                // the font, the tags show as plain text.
                dialog.e(new Label(title + "[#ff8f00]![]", game.skin, "large"));
                dialog.x();
                dialog.e(new Label(message, game.skin)).i().d(50);
                dialog.x();

                Table buttons = new Table();
                TextButton ok = new TextButton("OK", game.skin, "imageSmallShadow");
                ok.a(new ClickListener() {
                    @Override public void clicked(InputEvent event, float x, float y) {
                        overlay.a();
                        Gdx.input.setInputProcessor(previousProcessor);
                        busy = false;
                    }
                });
                buttons.e(ok);

                dialog.e(buttons).j().c();
                // Set only after the dialog is built, just as in showChoice.
                busy = true;
            }
        });
    }
}
