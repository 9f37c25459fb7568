/*
 * Draws an item card. The base region is stretched over the whole actor, then the item image from
 * CenteredImageWidget is drawn, then a rarity badge region, then a title and subtitle in two
 * fonts. The fonts and regions are looked up from the assets once in the constructor, and draw()
 * only paints them in that back-to-front order.
 */
package com.ralrotix.casehero.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.item.InventoryItem;

public class RarityItemWidget extends CenteredImageWidget {
    Assets assets;

    // dynamic data
    private InventoryItem.Rarity rarity;
    String title;
    String subtitle;
    BitmapFont subtitleFont;
    BitmapFont titleFont;

    // static regions
    private TextureRegion baseRegion;
    private TextureRegion rarityRegion;

    public RarityItemWidget(TextureRegion image, int offsetX, int offsetY, float rotation, Assets assets, InventoryItem.Rarity rarity, String title, String subtitle) {
        super(image, offsetX, offsetY, rotation);

        this.assets = assets;
        this.rarity = rarity;
        this.title = title;
        this.subtitle = subtitle;
        this.subtitleFont = assets.get(Assets.smallFont);
        this.titleFont = assets.get(Assets.smallShadowFont);
        this.baseRegion = assets.get(Assets.mainAtlas).findRegion("item_base");
        // The badge region name is "rarity_" followed by the rarity's colorName.
        this.rarityRegion = assets.get(Assets.mainAtlas).findRegion("rarity_" + rarity.colorName);
    }

    @Override
    protected void setDefaultSize() {
        // Runs from the superclass constructor and makes the card 296x296 instead of 280x214.
        setSize(296, 296);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = this.color;
        // The batch colour is set before the base region. super.draw() sets the same colour again
        // for the image.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        // Drawn first, so the image, the badge and the text appear above it.
        batch.draw(baseRegion, x, y, width, height);

        super.draw(batch, parentAlpha);

        // The badge is drawn at its region size, 8 units in from the bottom-left corner.
        batch.draw(rarityRegion, x + 8, y + 8, rarityRegion.regionWidth, rarityRegion.regionHeight);

        titleFont.draw(batch, title, x + 20, y + 66);
        subtitleFont.draw(batch, subtitle, x + 20, y + 34);
    }
}
