package com.ralrotix.casehero.widgets;

import com.badlogic.gdx.graphics.g2d.m;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.item.SkinItem;
import com.ralrotix.casehero.widgets2.RoundedRectDrawer;

public class StatTrakItem extends LockableWidget<SkinItem> {
    private m statTrakMark, flatDark;
    private RoundedRectDrawer killBadge;
    private String killCountText;
    private Integer killCountTextX;

    public StatTrakItem(Assets assets, SkinItem item) {
        super(assets, item);

        statTrakMark = assets.get(Assets.mainAtlas).a("stattrak_mark");

        // The badge parts exist only when a count is present; draw checks both before using them.
        if (item.getPattern() != null) {
            flatDark = assets.get(Assets.mainAtlas).a("flat_dark");

            killBadge = new RoundedRectDrawer(assets.get(Assets.mainAtlas).a("flat_gold"));
            // The angle shrinks as the count rises: 25 gives about 270 and 100 gives 0. Counts
            // above 100 go negative.
            killBadge.setAngle(359.9998f - (item.getPattern() / 100f) * 359.9998f);

            killCountText = Integer.toString(item.getPattern());

            // The text x steps left by 5 and then 7 as the count gains a second and third digit.
            if (item.getPattern() < 10) {
                killCountTextX = 269;
            } else if (item.getPattern() < 100) {
                killCountTextX = 264;
            } else {
                killCountTextX = 257;
            }
        }
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        super.a(batch, parentAlpha);

        // Both are null together whenever the count is null.
        if (flatDark != null && killBadge != null) {
            batch.a(flatDark, h_3 + 244, i_3 + 43);
            killBadge.draw(batch, h_3 + 253, i_3 + 46);

            titleFont.a(batch, killCountText, h_3 + killCountTextX, i_3 + 83);
        }

        if (item.wear != null) {
            subtitleFont.a(batch, item.wear.longName, h_3 + 20, i_3 + 100);
        }

        // The mark is drawn whether or not a count exists.
        if (item.statTrak) {
            batch.a(statTrakMark, h_3 + 181, i_3 + 45);
        }
    }
}
