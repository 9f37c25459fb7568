/*
 * Click handler that plays the click sound and lays a full-viewport panel over the stage. The
 * panel shows every rank icon with its per-step experience cost in one horizontally scrolling row.
 * Clicking anywhere on the panel removes it, and a fresh panel is built on each click.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.ads.Assets;

public final class RankInfoListener extends ClickListener {
    final RankProgress rankProgress;

    public RankInfoListener(RankProgress rankProgress) {
        this.rankProgress = rankProgress;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        rankProgress.game.assets.playSound(Assets.clickSound);

        final Table dialog = new Table(rankProgress.game.skin);
        // Touch is enabled so that clicks hit this panel rather than the actors behind it, which
        // lets the closing listener fire.
        dialog.touchable = Touchable.enabled;
        dialog.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                dialog.remove();
            }
        });
        dialog.setBackground("transpGreyBg");
        dialog.setSize(rankProgress.stage.viewport.worldWidth, rankProgress.stage.viewport.worldHeight);

        Table ranksRow = new Table();

        // Indexes stepCosts with the icon index, so stepCosts must have at least as many entries
        // as rankIcons. Only the first cell gets the 400-unit left pad before the row begins.
        for (int k = 0, n = rankProgress.rankIcons.length; k < n; k++) {
            if (k == 0) {
                Table rankCell = new Table();
                rankCell.add(new Image(rankProgress.rankIcons[k])).padBottom(40f);
                rankCell.row();
                // Shows the cost of that single step, not the running total.
                rankCell.add(new Label(Integer.toString(RankProgress.stepCosts[k]), rankProgress.game.skin));
                ranksRow.add(rankCell).padLeft(400f).padRight(100f);
            }
            else {
                Table rankCell = new Table();
                rankCell.add(new Image(rankProgress.rankIcons[k])).padBottom(40f);
                rankCell.row();
                rankCell.add(new Label(Integer.toString(RankProgress.stepCosts[k]), rankProgress.game.skin));
                ranksRow.add(rankCell).padRight(100f);
            }
        }

        ScrollPane scrollPane = new ScrollPane(ranksRow);
        // Only vertical scrolling is disabled, so the row scrolls sideways.
        scrollPane.setScrollingDisabled(false, true);
        dialog.add(scrollPane).height(320f);
        rankProgress.stage.addActor(dialog);
    }
}
