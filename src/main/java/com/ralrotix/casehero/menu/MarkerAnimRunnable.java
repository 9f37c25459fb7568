/*
 * Swaps the rank icon for the one at the current rankIndex and animates it in. The icon is moved
 * 140 units up, recentred beside the rank label and faded to full opacity over 0.3 seconds. At the
 * same time it slides to a fixed height above the camera centre with a swing-out ease over 0.4
 * seconds. RewardRunnable runs it after fading the old icon out.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

final class MarkerAnimRunnable implements Runnable {
    final RankProgress rankProgress;

    MarkerAnimRunnable(RankProgress rankProgress) {
        this.rankProgress = rankProgress;
    }

    @Override
    public final void run() {

        // The offset only sets where the slide starts, because the slide's end point is worked out
        // separately below.
        rankProgress.rankImage.setY(rankProgress.rankImage.y + 140f);
        rankProgress.rankImage.setDrawable(new TextureRegionDrawable(rankProgress.rankIcons[rankProgress.rankIndex]));
        rankProgress.rankImage.setSize(rankProgress.rankIcons[rankProgress.rankIndex].regionWidth, rankProgress.rankIcons[rankProgress.rankIndex].regionHeight);
        rankProgress.rankImage.setX(590f - (558f - rankProgress.rankLabel.width-30f) / 2f - rankProgress.rankImage.width / 2f);
        rankProgress.rankImage.addAction(Actions.alpha(1f, 0.3f, null));

        // Reads back the x just set, so the slide changes only the vertical position.
        float x = rankProgress.rankImage.x;
        float y = rankProgress.stage.viewport.camera.position.y + 429 - rankProgress.rankImage.height / 2;

        // slide the new rank icon into place
        MoveToAction slide = Actions.action(MoveToAction.class);
        slide.endX = x;
        slide.endY = y;
        slide.duration = 0.4f;

        slide.interpolation = Interpolation.swingOut;
        rankProgress.rankImage.addAction(slide);
    }
}
