package com.ralrotix.casehero.menu;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class MarkerAnimRunnable implements Runnable {
    final RankProgress rankProgress;

    MarkerAnimRunnable(RankProgress rankProgress) {
        this.rankProgress = rankProgress;
    }

    @Override
    public final void run() {

        rankProgress.rankImage.c(rankProgress.rankImage.i_3 + 140f);
        rankProgress.rankImage.a(new com.badlogic.gdx.scenes.scene2d.b.n(rankProgress.rankIcons[rankProgress.rankIndex]));
        rankProgress.rankImage.c(rankProgress.rankIcons[rankProgress.rankIndex].q, rankProgress.rankIcons[rankProgress.rankIndex].r);
        // Mirrors the placement in updateRank; keep the two in step.
        rankProgress.rankImage.b(590f - (558f - rankProgress.rankLabel.j_3-30f) / 2f - rankProgress.rankImage.j_3 / 2f);
        rankProgress.rankImage.a(Actions.a(1f, 0.3f, null));

        float x = rankProgress.rankImage.h_3;
        // Read after the icon swap above, so the target reflects the new icon rather than the old
        // one.
        float y = rankProgress.stage.b.a.a.b + 429 - rankProgress.rankImage.k_3 / 2;

        // slide the new rank icon into place
        com.badlogic.gdx.scenes.scene2d.a.f action1 = Actions.action(com.badlogic.gdx.scenes.scene2d.a.f.class);
        action1.d = x;
        action1.e = y;
        action1.f_3 = 0.4f;
        action1.g_3 = null;

        action1.g_3 = com.badlogic.gdx.math.e.P;
        rankProgress.rankImage.a(action1);
    }
}
