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
        rankProgress.game.styleFactory.playSound(Assets.clickSound);

        // Builds a full-stage overlay that lists each rank icon with its step cost (stepCosts, not
        // totalCosts).
        final Table dialog = new Table(rankProgress.game.skin);
        // Touchable.enabled lets taps anywhere on the overlay reach its own listener.
        dialog.e_3 = Touchable.enabled;
        dialog.a(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                dialog.a();
            }
        });
        dialog.a("transpGreyBg");
        dialog.c(rankProgress.stage.b.b, rankProgress.stage.b.c);

        Table container2 = new Table();

        // Loops over rankIcons but reads stepCosts by the same index, so rankIcons must not be
        // longer than stepCosts.
        for (int k = 0, n = rankProgress.rankIcons.length; k < n; k++) {
            // Only the first row's cell gets the extra 400f setting; every row shares the 100f
            // one.
            if (k == 0) {
                Table tmp = new Table();
                tmp.e(new Image(rankProgress.rankIcons[k])).g(40f);
                tmp.x();
                tmp.e(new com.badlogic.gdx.scenes.scene2d.ui.Label(Integer.toString(RankProgress.stepCosts[k]), rankProgress.game.skin));
                container2.e(tmp).f(400f).h(100f);
            }
            else {
                Table tmp = new Table();
                tmp.e(new Image(rankProgress.rankIcons[k])).g(40f);
                tmp.x();
                tmp.e(new com.badlogic.gdx.scenes.scene2d.ui.Label(Integer.toString(RankProgress.stepCosts[k]), rankProgress.game.skin));
                container2.e(tmp).h(100f);
            }
        }

        ScrollPane scrollPane2 = new ScrollPane(container2);
        scrollPane2.a(false, true);
        dialog.e(scrollPane2).c(320f);
        rankProgress.stage.a(dialog);
    }
}
