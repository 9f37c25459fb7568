/*
 * Level-up reward step. It grants and saves five hero coins, adds a random mixed case to the
 * inventory, refreshes the inventory and shows the level-up screen. It then moves the bar
 * bookkeeping to the current rankIndex and fades the icon out before MarkerAnimRunnable brings the
 * new one in.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.ralrotix.casehero.item.InventoryItem;

public final class RewardRunnable implements Runnable {
    final RankProgress rankProgress;

    public RewardRunnable(RankProgress rankProgress) {
        this.rankProgress = rankProgress;
    }

    @Override
    public final void run() {
        rankProgress.addHeroCoins(5, true);

        InventoryItem prize = rankProgress.pickRandomItem();
        rankProgress.game.mainScreen.inventory.items.add(prize);
        rankProgress.game.mainScreen.inventory.refresh();
        rankProgress.game.mainScreen.showLevelUp(prize);
        // rankIndex is used as already set, because this method never advances it.
        rankProgress.xpSum += RankProgress.stepCosts[rankProgress.rankIndex];
        rankProgress.progressBar.setMax(RankProgress.stepCosts[rankProgress.rankIndex]);
        rankProgress.rankLabel.setText(rankProgress.rankNames[rankProgress.rankIndex]);
        rankProgress.rankLabel.pack();
        rankProgress.rankImage.addAction(Actions.sequence(Actions.alpha(0.0f, 0.2f, null), Actions.run(new MarkerAnimRunnable(rankProgress))));
    }
}
