package com.ralrotix.casehero.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.item.InventoryItem;

/**
 * Card with a base, the centred image from the superclass, a rarity region on top, and two text
 * lines.
 */
public class RarityItemWidget extends CenteredImageWidget {
    Assets assets;

    // dynamic data
    private InventoryItem.Rarity item;
    String title;
    String subtitle;
    BitmapFont subtitleFont;
    BitmapFont titleFont;

    // static regions
    private TextureRegion baseRegion;
    private TextureRegion rarityRegion;

    public RarityItemWidget(TextureRegion image, int offsetX, int offsetY, float rotation, Assets assets, InventoryItem.Rarity item, String title, String subtitle) {
        super(image, offsetX, offsetY, rotation);

        this.assets = assets;
        this.item = item;
        this.title = title;
        this.subtitle = subtitle;
        this.subtitleFont = assets.get(Assets.smallFont);
        this.titleFont = assets.get(Assets.smallShadowFont);
        this.baseRegion = assets.get(Assets.mainAtlas).a("item_base");
        this.rarityRegion = assets.get(Assets.mainAtlas).a("rarity_" + item.colorName);
    }

    @Override
    protected void setDefaultSize() {
        // Called from the superclass constructor before this class's fields are assigned, so it
        // must not read them. Replaces the parent's 280x214 with a 296x296 square.
        c(296, 296);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = this.q_2;
        // The tint is set before the base so the base shares the actor colour and parent alpha.
        batch.setColor(color.I, color.J, color.K, color.L * parentAlpha);

        batch.draw(baseRegion, h_3, i_3, j_3, k_3);

        // Order matters: the base goes below the image, and the rarity region and text go above
        // it.
        super.draw(batch, parentAlpha);

        batch.draw(rarityRegion, h_3 + 8, i_3 + 8, rarityRegion.q, rarityRegion.r);

        // The title uses the shadow font at y + 66; the subtitle sits below it at y + 34.
        titleFont.draw(batch, title, h_3 + 20, i_3 + 66);
        subtitleFont.draw(batch, subtitle, h_3 + 20, i_3 + 34);
    }
}
