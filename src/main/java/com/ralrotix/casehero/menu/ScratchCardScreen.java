/*
 * Holds the state of one scratch card: an Image whose texture is filled from a CPU-side pixmap,
 * the weapon drop and bonus coins to award, and a revealed flag. ScratchListener clears pixmap
 * pixels while the player drags and starts scratchTask on a new thread on each release. That task
 * measures how much of the pixmap is cleared and, once half is gone, hands the reveal to the
 * render thread. The screen object itself is the lock that both threads hold around pixmap access.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.item.Weapon;
import com.ralrotix.casehero.item.WeaponBundle;
import com.ralrotix.casehero.widgets2.ReceivedPopup;
import com.ralrotix.casehero.widgets2.StoredInt;

import java.util.HashMap;
import java.util.Map;

public final class ScratchCardScreen {

    CaseHeroGame game;
    WeaponBundle cardData;
    Table root;
    Weapon drop;

    StoredInt bonusCoins;
    Image image;
    Pixmap pixmap;
    Texture texture;
    /**
     * Set once on the render thread; afterwards further reveals and scratch input do nothing.
     */
    boolean revealed;

    public ScratchCardScreen(CaseHeroGame game) {
        this.game = game;

        bonusCoins = new StoredInt(0);
    }

    Runnable scratchTask = new Runnable() {
        @Override
        public final void run() {
            // Counts pixels whose stored value is 0, which is what scratching with Color.CLEAR and
            // no blending leaves behind.
            int transparent = 0;
            // The render thread scratches and disposes the pixmap under the same lock.
            synchronized (ScratchCardScreen.this) {
                for (int y = 0; y < pixmap.pixmap.height; ++y) {
                    for (int x = 0; x < pixmap.pixmap.width; ++x) {
                        if (pixmap.getPixel(x, y) == 0) {
                            transparent += 1;
                        }
                    }
                }
            }

            // Example: a 400 by 300 pixmap has 120000 pixels; 60000 cleared gives 0.5, which
            // reveals the card.
            float uncoveredPercent = (float) transparent / (float) (pixmap.pixmap.height * pixmap.pixmap.width);

            if (uncoveredPercent >= 0.5f) {
                // This task runs off the render thread, so the flag change and UI work are posted
                // back to it.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public final void run() {
                        // Several counting threads can each pass the 0.5 check; the flag lets only
                        // the first posted runnable show the popup.
                        if (revealed) {
                            return;
                        }
                        revealed = true;
                        game.mainScreen.rankPanel.updateHeroCoinLabel();

                        ReceivedPopup.showReceivedPopup(root, drop,
                                bonusCoins.getValue(), game.assets, new ClickListener() {
                                    @Override
                                    public final void clicked(InputEvent event, float x, float y) {
                                        synchronized (ScratchCardScreen.this) {
                                            // Disposed under the lock so a count still running on
                                            // another thread cannot read freed pixmap memory.
                                            pixmap.dispose();
                                        }
                                        texture.dispose();
                                        root.remove();
                                    }
                                }
                        );
                    }
                });
            }
        }
    };

    public Map<Integer, Pixmap> pixmaps = new HashMap<Integer, Pixmap>();
}
