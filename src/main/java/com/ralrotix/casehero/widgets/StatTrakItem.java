package com.ralrotix.casehero.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.item.SkinItem;
import com.ralrotix.casehero.widgets2.RoundedRectDrawer;

public class StatTrakItem extends LockableWidget<SkinItem> {
    private TextureRegion statTrakMark, flatDark;
    private RoundedRectDrawer patternRing;
    private String patternText;
    private Integer patternTextX;

    public StatTrakItem(Assets assets, SkinItem item) {
        super(assets, item);

        statTrakMark = assets.get(Assets.mainAtlas).findRegion("stattrak_mark");

        // The badge parts exist only when a pattern is present; draw checks both before using them.
        if (item.getPattern() != null) {
            flatDark = assets.get(Assets.mainAtlas).findRegion("flat_dark");

            patternRing = new RoundedRectDrawer(assets.get(Assets.mainAtlas).findRegion("flat_gold"));
            // The angle shrinks as the pattern rises: 25 gives about 270 and 100 gives 0. Patterns
            // above 100 go negative.
            patternRing.setAngle(359.9998f - (item.getPattern() / 100f) * 359.9998f);

            patternText = Integer.toString(item.getPattern());

            // The text x steps left by 5 and then 7 as the pattern gains a second and third digit.
            if (item.getPattern() < 10) {
                patternTextX = 269;
            } else if (item.getPattern() < 100) {
                patternTextX = 264;
            } else {
                patternTextX = 257;
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Both are null together whenever the pattern is null.
        if (flatDark != null && patternRing != null) {
            batch.draw(flatDark, x + 244, y + 43);
            patternRing.draw(batch, x + 253, y + 46);

            titleFont.draw(batch, patternText, x + patternTextX, y + 83);
        }

        if (item.wear != null) {
            subtitleFont.draw(batch, item.wear.longName, x + 20, y + 100);
        }

        // The mark is drawn whether or not a pattern exists.
        if (item.statTrak) {
            batch.draw(statTrakMark, x + 181, y + 45);
        }
    }
}
