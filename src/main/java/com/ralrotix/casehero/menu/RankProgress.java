/*
 * Keeps the player's rank display and currencies in step with game state. updateRank turns total
 * experience into a rank index, a bar value within that rank, and the matching name and icon. The
 * add methods change cash or hero coins, redraw their labels and can save. The constructor sets
 * only game, stage and items, so the bar, the labels, rankImage and rankIcons must be assigned
 * before refreshAll or any update method runs.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.item.MixedCase;
import com.ralrotix.casehero.widgets.StatBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public final class RankProgress {
    /**
     * Experience needed to pass each of the 18 ranks. totalCosts holds their running sums, for
     * example 50 + 75 + 100 = 225 at index 2.
     */
    public static final int stepCosts[] = new int[]{50, 75, 100, 125, 150, 175, 250, 300, 350, 400, 450, 500, 550, 600, 650, 700, 750, 800};
    public static final int totalCosts[] = new int[]{50, 125, 225, 350, 500, 675, 925, 1225, 1575, 1975, 2425, 2925, 3475, 4075, 4725, 5425, 6175, 6975};
    /**
     * After updateRank this holds the cumulative cost through rankIndex, which is the experience
     * at which the current rank ends.
     */
    int xpSum;
    public CaseHeroGame game;
    public Stage stage;
    public Table panel;
    public Table content;
    public Image rankImage;
    public StatBar progressBar;
    public Label cashLabel;
    public Label heroCoinLabel;
    public Label rankLabel;
    public TextureRegion rankIcons[];
    public Vector2 bounds;
    public ArrayList<InventoryItem> items;

    public RankProgress(CaseHeroGame game, Stage stage) {
        this.game = game;
        this.stage = stage;
        this.items = new ArrayList();
    }

    public final String[] rankNames = new String[]{"Silver I",
                                                 "Silver II",
                                                 "Silver III",
                                                 "Silver IV",
                                                 "Silver Elite",
                                                 "Silver Elite\nMaster",
                                                 "Gold Nova I",
                                                 "Gold Nova II",
                                                 "Gold Nova III",
                                                 "Gold Nova\nMaster",
                                                 "Master\nGuardian I",
                                                 "Master\nGuardian II",
                                                 "Master\nGuardian Elite",
                                                 "Distinguished Master\nGuardian",
                                                 "Legendary Eagle",
                                                 "Legendary Eagle\nMaster",
                                                 "Supreme Master\nFirst Class",
                                                 "The Global\nElite"
                };
    public int rankIndex;

    public final void updateRank() {
        int xp = game.gameState.exp.getValue();

        xpSum = 0;

        // find the first rank whose cumulative cost exceeds the current experience
        for (rankIndex = 0; rankIndex < stepCosts.length; rankIndex++) {
            xpSum += stepCosts[rankIndex];

            if (xpSum > xp) break;
        }

        // Without a break the experience is at least 6975 and the loop leaves rankIndex at 18, so
        // it is pulled back to the last rank.
        if (rankIndex == stepCosts.length) rankIndex--;

        // Progress inside the rank: for 130, 130 - (225 - 100) = 5 of 100.
        progressBar.value = xp - (xpSum - stepCosts[rankIndex]);
        // Only the last rank can overflow: 7000 would give 825, which is capped at 800.
        if (rankIndex == stepCosts.length - 1 && progressBar.value > stepCosts[rankIndex]) progressBar.value = stepCosts[rankIndex];
        progressBar.setMax(stepCosts[rankIndex]);

        rankLabel.setText(rankNames[rankIndex]);
        rankLabel.pack();
        rankImage.setDrawable(new TextureRegionDrawable(rankIcons[rankIndex]));
        rankImage.setSize(rankIcons[rankIndex].regionWidth, rankIcons[rankIndex].regionHeight);
        // Label width 198 gives 590 - 165 = 425 as the icon's centre, so a 100-wide icon sits at x
        // 375.
        rankImage.setX(590f - (558f - rankLabel.width-30f) / 2f - rankImage.width / 2f);
    }

    public final InventoryItem pickRandomItem() {
        // This local list shadows the items field, which stays unchanged. If the catalog holds no
        // MixedCase, get(0) throws IndexOutOfBoundsException.
        ArrayList<InventoryItem> items = new ArrayList<InventoryItem>();

        for (InventoryItem prize : game.catalog.items) {
            if (prize == null) continue;
            if (prize instanceof MixedCase) items.add(prize);
        }

        Collections.shuffle(items);
        // Returns a new MixedCase copied from the chosen entry, not the catalog instance itself.
        return new MixedCase((MixedCase) items.get(0));
    }

    public final void updateCashLabel() {
        // Displays gameState.cash in the fixed orange colour.
        cashLabel.setText(formatCash(game.gameState.cash.getValue(), "#ff8f00"));
    }

    /**
     * Persists only when save is true.
     */
    public final void addCash(float amount, boolean save) {
        float value = game.gameState.cash.getValue();
        value += amount;
        game.gameState.setCash(value);
        updateCashLabel();

        if (save) game.gameState.saveGame();
    }

    public final void updateHeroCoinLabel() {
        heroCoinLabel.setText(Integer.toString(game.gameState.heroCoins.getValue()));
    }

    public final void refreshAll() {
        updateRank();
        updateCashLabel();
        updateHeroCoinLabel();
    }


    public final void addHeroCoins(int count, boolean save) {
        int value = game.gameState.heroCoins.getValue();

        value += count;
        game.gameState.setHeroCoins(value);

        updateHeroCoinLabel();

        if (save) game.gameState.saveGame();
    }


    /**
     * Narrows the value to float, so large or finely fractional doubles lose precision.
     */
    public static String formatCash(double amount) {
        return formatCash((float) amount, "#ff8f00");
    }

    public static String formatCash(float amount) {
        return formatCash(amount, "#ff8f00");
    }


    public static String formatCash(float amount, String color) {
        // Locale.US keeps a dot as the decimal separator on any device locale.
        String rounded = String.format(Locale.US, "%.2f", amount);
        // Whole amounts drop their decimals. With colour RED, 12f gives $[RED]12[] and 12.5f gives
        // $[RED]12.50[].
        return "$[" + color + "]" + ((amount % 1 == 0) ? Integer.toString((int) amount) : rounded) + "[]";
    }
}
