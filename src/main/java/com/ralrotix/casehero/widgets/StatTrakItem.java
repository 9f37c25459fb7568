package com.ralrotix.casehero.widgets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.item.SkinItem;
import com.ralrotix.casehero.widgets2.RoundedRectDrawer;

public class StatTrakItem extends LockableWidget<SkinItem> {
    private TextureRegion statTrakMark, flatDark;
    private RoundedRectDrawer killBadge;
    private String killCountText;
    private Integer killCountTextX;

    public StatTrakItem(Assets assets, SkinItem item) {
        super(assets, item);

        statTrakMark = assets.get(Assets.mainAtlas).findRegion("stattrak_mark");

        // The badge parts exist only when a count is present; draw checks both before using them.
        if (item.getPattern() != null) {
            flatDark = assets.get(Assets.mainAtlas).findRegion("flat_dark");

            killBadge = new RoundedRectDrawer(assets.get(Assets.mainAtlas).findRegion("flat_gold"));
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
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Both are null together whenever the count is null.
        if (flatDark != null && killBadge != null) {
            batch.draw(flatDark, x + 244, y + 43);
            killBadge.draw(batch, x + 253, y + 46);

            titleFont.draw(batch, killCountText, x + killCountTextX, y + 83);
        }

        if (item.wear != null) {
            subtitleFont.draw(batch, item.wear.longName, x + 20, y + 100);
        }

        // The mark is drawn whether or not a count exists.
        if (item.statTrak) {
            batch.draw(statTrakMark, x + 181, y + 45);
        }
    }
}
