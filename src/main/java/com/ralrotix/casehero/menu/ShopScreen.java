/*
 * Builds a shop view as a scrollable column of titled panels, each holding a four-wide grid of
 * purchasable item tiles. show() fills three fixed lists of catalog entries, each paired with a
 * rank requirement; the first panel is always priced for one unit, and the other two, built by
 * addSection, have 1/10/100 toggles that rebuild their grid. addItem builds each tile with the
 * item view, a tap-to-preview strip for item sources, and a price button that calls the main
 * screen's buyItems; tiles above the player's rank get a grey lock overlay and no button. A
 * successful WeaponBundle purchase rolls a weapon by rarity band, grants it with bonus coins,
 * saves, and opens a scratch-card overlay through the shared scratchCard object.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.item.ItemSource;
import com.ralrotix.casehero.item.SkinItem;
import com.ralrotix.casehero.item.VariantGroup;
import com.ralrotix.casehero.item.VariantItem;
import com.ralrotix.casehero.item.Weapon;
import com.ralrotix.casehero.item.WearItem;
import com.ralrotix.casehero.item.WeaponBundle;
import com.ralrotix.casehero.item.Wear;
import com.ralrotix.casehero.marketplace.MarketplaceScreen;
import com.ralrotix.casehero.widgets.RareItem;
import com.ralrotix.casehero.widgets.RarityItemWidget;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Random;

public final class ShopScreen extends ManagedScreen {

    /**
     * Vertical table inside the scroll pane; show() replaces it, and addSection and addItem append
     * rows to the current one.
     */
    private Table content;
    /**
     * Created once per screen and reused for every bundle purchase, so its pixmap cache and its
     * current card, drop and overlay fields carry over from one purchase to the next.
     */
    public ScratchCardScreen scratchCard;

    public ShopScreen(final CaseHeroGame game, Table root) {
        super(game, root);
        scratchCard = new ScratchCardScreen(game);
    }


    @Override
    public final void show() {
        super.show();

        // Clears the root's background so the scroll pane content and its panels are all that is
        // drawn behind the shop.
        root.setBackground((Drawable) null);
        content = new Table();
        content.top();

        final ScrollPane scrollPane = new ScrollPane(content);

        // The override body removes whatever actor sits after root's first child, which is where
        // addItem's preview panel ends up, so the open preview is dismissed from the scroll pane.
        scrollPane.addListener(new com.badlogic.gdx.scenes.scene2d.b.a_2() {
            @Override
            public final void a() {
                if (ShopScreen.this.root.children.size > 1) {
                    ShopScreen.this.root.children.get(1).remove();
                }
            }
        });
        root.add(scrollPane).expand().fill();
        // Each entry pairs a catalog item, cast to WearItem, with the rank index needed to buy it;
        // rank 0 entries are open from the start, because the lock check uses a strict less-than.
        ArrayList<CaseEntry> skinSales = new ArrayList<CaseEntry>();
        skinSales.add(new CaseEntry((WearItem) this.game.catalog.items[596], 3));
        skinSales.add(new CaseEntry((WearItem) this.game.catalog.items[604], 10));
        skinSales.add(new CaseEntry((WearItem) this.game.catalog.items[581], 17));
        skinSales.add(new CaseEntry((WearItem) this.game.catalog.items[700], 0));

        // These entries are listed in display order: with four per row, the first four fill the
        // top row, the next four the second row, and so on.
        ArrayList<CaseEntry> caseItems = new ArrayList<CaseEntry>();
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[945], 0));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[927], 14));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[910], 0));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[892], 0));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[874], 6));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[804], 8));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[802], 17));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[803], 4));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[784], 6));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[743], 3));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[725], 4));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[706], 17));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[78], 5));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[95], 1));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[114], 2));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[132], 3));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[148], 4));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[613], 4));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[166], 5));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[681], 5));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[514], 5));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[364], 6));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[181], 6));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[199], 7));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[218], 8));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[234], 9));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[268], 10));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[285], 11));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[317], 12));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[301], 13));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[460], 14));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[475], 15));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[486], 16));
        caseItems.add(new CaseEntry((WearItem) this.game.catalog.items[496], 17));

        ArrayList<CaseEntry> stickerCapsules = new ArrayList<CaseEntry>();
        stickerCapsules.add(new CaseEntry((WearItem) this.game.catalog.items[383], 0));
        stickerCapsules.add(new CaseEntry((WearItem) this.game.catalog.items[400], 5));
        stickerCapsules.add(new CaseEntry((WearItem) this.game.catalog.items[419], 8));
        stickerCapsules.add(new CaseEntry((WearItem) this.game.catalog.items[434], 11));

        final Table container = new Table(this.game.skin);
        container.setBackground("main_container");
        Table topBar = new Table(this.game.skin);
        topBar.setBackground("blue");
        topBar.add(new Label(this.game.texts.translate("shop_collections"), this.game.skin)).expand();
        topBar.row();
        topBar.add(new Image(this.game.skin.getDrawable("orange"))).fillX().height(3.0f);
        // The header bar is a fixed 70 units tall: a centred title label above a 3-unit orange
        // rule stretched across the full width.
        container.add(topBar).expandX().fillX().height(70.0f);
        container.row();
        final Table topGrid = new Table();
        // The top panel gets no amount toggles, so its prices are always for one unit.
        addItems(skinSales, topGrid, 1);
        container.add(topGrid).padTop(25.0f);
        // The negative bottom padding pulls the next panel up by 20 units so that consecutive
        // panels overlap slightly.
        this.content.add(container).expandX().fillX().padBottom(-20.0f);
        this.content.row();
        addSection(this.game.texts.translate("shop_cases"), caseItems);
        addSection(this.game.texts.translate("shop_sticker_capsules"), stickerCapsules);
    }

    /**
     * Builds one titled panel with its own amount toggle row and item grid, then appends it as a
     * new row of content. Each call has its own button set and grid, so the two sections switch
     * amounts independently.
     */
    private void addSection(String header, ArrayList<CaseEntry> items) {
        Table section = new Table(this.game.skin);
        section.setBackground("main_container");

        Table topBar = new Table(this.game.skin);
        topBar.setBackground("blue");
        topBar.add(new Label(header, this.game.skin)).expand();
        topBar.row();
        topBar.add(new Image(this.game.skin.getDrawable("orange"))).fillX().height(3.0f);
        section.add(topBar).expandX().fillX().height(70.0f);
        section.row();
        // Kept final so the button listeners can clear it and refill it at a new amount.
        final Table itemGrid = new Table();
        Table amounts = new Table(this.game.skin);
        amounts.setBackground("separatorBlue");
        final Label amountText = new Label(this.game.texts.translate("shop_amount"), this.game.skin, "blueLight");
        // Placed with addActor at a fixed position rather than in a cell, so the label sits at the
        // left edge without taking part in the button row's layout.
        amountText.setPosition(14.0f, 13.0f);
        amounts.addActor(amountText);
        // Starts checked and orange, which matches the initial grid built at amount 1 further
        // down.
        final TextButton buttonOne = new TextButton("[#ffffff]1[]", this.game.skin, "large");
        buttonOne.setChecked(true);
        buttonOne.setText("[#ff8f00]1[]");
        final TextButton buttonTen = new TextButton("[#ffffff]10[]", this.game.skin, "large");
        final TextButton buttonHundred = new TextButton("[#ffffff]100[]", this.game.skin, "large");

        // If buttonOne.isChecked holds, 1 becomes the orange selection, the other buttons go white
        // with isChecked cleared, and the grid is rebuilt at amount 1. If no button holds
        // isChecked, this one gets it back, so a section never ends up with no amount chosen. The 10 and 100 buttons follow
        // the same pattern.
        buttonOne.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (buttonOne.isChecked) {
                    buttonOne.setText("[#ff8f00]1[]");
                    buttonTen.setText("[#ffffff]10[]");
                    buttonTen.setChecked(false);
                    buttonHundred.setText("[#ffffff]100[]");
                    buttonHundred.setChecked(false);
                    itemGrid.clearChildren();
                    addItems(items, itemGrid, 1);
                } else {
                    // The button's own toggle has already run when this listener fires, so a click
                    // on the selected button leaves it unchecked; re-checking it here restores the
                    // selection.
                    if (!buttonTen.isChecked && !buttonHundred.isChecked) {
                        buttonOne.setChecked(true);
                    } else {
                        buttonOne.setText("[#ffffff]1[]");
                    }
                }
            }
        });
        amounts.add(buttonOne).width(140.0f);
        // Same logic as the 1 button, but it rebuilds the grid at amount 10, so every price in the
        // section is multiplied by ten.
        buttonTen.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (buttonTen.isChecked) {
                    buttonTen.setText("[#ff8f00]10[]");
                    buttonOne.setText("[#ffffff]1[]");
                    buttonOne.setChecked(false);
                    buttonHundred.setText("[#ffffff]100[]");
                    buttonHundred.setChecked(false);
                    itemGrid.clearChildren();
                    addItems(items, itemGrid, 10);
                } else {
                    if (!buttonOne.isChecked && !buttonHundred.isChecked) {
                        buttonTen.setChecked(true);
                    } else {
                        buttonTen.setText("[#ffffff]10[]");
                    }
                }
            }
        });
        // The 75-unit padding on each side of the middle button spaces the three equally wide
        // buttons apart.
        amounts.add(buttonTen).width(140.0f).padLeft(75.0f).padRight(75.0f);
        buttonHundred.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (buttonHundred.isChecked) {
                    buttonHundred.setText("[#ff8f00]100[]");
                    buttonOne.setText("[#ffffff]1[]");
                    buttonOne.setChecked(false);
                    buttonTen.setText("[#ffffff]10[]");
                    buttonTen.setChecked(false);
                    itemGrid.clearChildren();
                    addItems(items, itemGrid, 100);
                } else {
                    if (!buttonOne.isChecked && !buttonTen.isChecked) {
                        buttonHundred.setChecked(true);
                    } else {
                        buttonHundred.setText("[#ffffff]100[]");
                    }
                }
            }
        });
        amounts.add(buttonHundred).width(140.0f);
        section.add(amounts).expandX().fillX().height(75.0f).padBottom(25.0f);
        section.row();
        // The initial grid uses amount 1, matching buttonOne's initial checked state.
        addItems(items, itemGrid, 1);
        section.add(itemGrid);
        this.content.add(section).expandX().fillX().padBottom(-20.0f);
        this.content.row();
    }

    /**
     * Adds one tile per entry and ends a row after every fourth. For six entries, the row breaks
     * after the fourth, and the last two start a second row that stays open.
     */
    final void addItems(ArrayList<CaseEntry> list, Table table, int amount) {
        int count = 0;
        for (CaseEntry entry : list) {
            addItem(entry, table, amount);
            count++;
            if (count % 4 == 0) {
                table.row();
            }
        }
    }

    /**
     * Builds one fixed-size tile: the item view, plus either a price button or a lock overlay. The
     * amount goes into both the displayed price and the buyItems call.
     */
    private void addItem(final CaseEntry entry, final Table table, final int amount) {
        Table container = new Table();
        container.top();
        final RarityItemWidget widget = entry.item.createView(this.game.assets);
        // Only items that are item sources can be tapped to show what they contain.
        if (entry.item instanceof ItemSource) {
            widget.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Removes any earlier preview first, so at most one preview panel sits on root
                    // at a time.
                    if (root.children.size > 1) {
                        root.children.get(1).remove();
                    }
                    ItemSource source = (ItemSource) entry.item;
                    Table preview = new Table(game.skin);
                    preview.setBackground("main_container");
                    // The panel starts 440 units below the root's origin, fully off the bottom,
                    // and spans the root's width.
                    preview.setBounds(0.0F, -440.0F, root.width, 440.0F);
                    Table topBar = new Table(game.skin);
                    topBar.setBackground("blue");
                    Table topText = new Table();
                    topText.add(new Image(game.skin.getDrawable("orange"))).expandX().fillX().height(2.0f);
                    topText.row();
                    topText.add(new Label(entry.item.name.replace("\n", " "), game.skin,
                            "smallShadow")).pad(20.0f);
                    topBar.add(topText).expandX().fillX().padBottom(1.0f);
                    topBar.row();
                    // The contents are read when the tile is tapped, not when it is built, so the
                    // strip shows whatever the source returns at that moment.
                    InventoryItem[] items = source.getItems();
                    Table contents = new Table();
                    // A VariantGroup with any getRareItems entries gets a RareItem tile ahead of its
                    // regular items.
                    if ((source instanceof VariantGroup) && ((VariantGroup) source).getRareItems().length > 0) {
                        contents.add(new RareItem(game.assets)).expandX();
                    }
                    for (InventoryItem item : items) {
                        contents.add(item.createView(game.assets)).expandX();
                    }
                    ScrollPane scrollPane = new ScrollPane(contents);
                    // Scrolling is disabled on the Y axis only, so the strip of contents scrolls
                    // horizontally.
                    scrollPane.setScrollingDisabled(false, true);
                    topBar.add(scrollPane).expand().fill();
                    preview.add(topBar).expand().fill();
                    root.addActor(preview);
                    // Slides the panel up by its full 440 height over 0.1 seconds, ending with its
                    // bottom edge at y 0.
                    preview.addAction(Actions.moveBy(0.0F, 440.0F, 0.1F, null));
                }
            });
        }
        final Table sellButton = new Table(this.game.skin);
        sellButton.setBackground("sell_around");

        // Every cell of the price button defaults to filling and bottom alignment with a base size
        // of 10; the label cells below add their own padding.
        sellButton.cellDefaults.fill();
        sellButton.cellDefaults.fillY();
        sellButton.cellDefaults.bottom();
        sellButton.cellDefaults.size(10.0F);
        String priceText;
        // Plain items show a cash amount scaled by the chosen amount, while bundles and variant
        // items show a marketplace price label instead.
        if ((!(entry.item instanceof WeaponBundle)) && (!(entry.item instanceof VariantItem))) {
            // Rounded to two decimals: amount 10 at value 1.2345 gives 12.345, which becomes
            // 1234.5, rounds to 1235, and ends as 12.35.
            double total = amount * entry.item.getValue();
            total = Math.round(total * 100.0D);
            total /= 100.0D;
            priceText = RankProgress.formatCash(total);
            final Label priceLabel = new Label(priceText, this.game.skin);
            // Narrow labels get 15 units of padding on each side, so small prices still give a
            // reasonably wide button.
            if (priceLabel.width < 100.0F) {
                sellButton.add(priceLabel).padLeft(15.0F).padRight(15.0F);
            } else {
                sellButton.add(priceLabel);
            }
        } else {
            // The value is cast to int, so a value of 12.9 is shown as 12, and the amount is not
            // applied to this label.
            sellButton.add(MarketplaceScreen.createPriceLabel((int) entry.item.getValue(), true,
                    false, this.game)).padRight(-6.0F);
        }
        // Lets the table receive touches so the press-state listener and the click listener below
        // fire.
        sellButton.touchable = Touchable.enabled;
        sellButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                sellButton.setBackground("sell_around_down");
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                sellButton.setBackground("sell_around");
            }
        });
        // buyItems is called first for every entry type, so non-bundle purchases happen here too;
        // the bundle check only runs after a successful buy.
        sellButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only WeaponBundle entries open a scratch card, and only when buyItems allows
                // the purchase. Every other click just plays the click sound below.
                if (ShopScreen.this.game.mainScreen.buyItems(entry.item, amount)
                        && entry.item instanceof WeaponBundle) {
                    WeaponBundle bundle = (WeaponBundle) entry.item;
                    // These fields hold the state of the current card; each purchase overwrites
                    // those left by the previous one.
                    scratchCard.cardData = bundle;
                    scratchCard.revealed = false;

                    // copy the card's atlas region into its own pixmap once per card
                    if (!scratchCard.pixmaps.containsKey(scratchCard.cardData.itemId)) {
                        TextureRegion region = scratchCard.cardData.texture;
                        Texture texture = region.texture;
                        // The texture's pixel data must be prepared before consumePixmap can
                        // return a Pixmap to read from.
                        if (!texture.data.isPrepared()) {
                            texture.data.prepare();
                        }
                        Pixmap inPix = texture.data.consumePixmap();
                        Pixmap outPix = new Pixmap(region.regionWidth,
                                region.regionHeight,
                                Pixmap.Format.RGBA8888);

                        // Copies the region pixel by pixel, offsetting by the region's origin in
                        // the atlas, so the new pixmap holds only this card's image.
                        for (int px = 0; px < region.regionWidth; ++px)
                            for (int py = 0; py < region.regionHeight; ++py)
                                outPix.drawPixel(px, py, inPix.getPixel(region.getRegionX() + px, region.getRegionY() + py));

                        // Cached under the bundle's itemId, so later purchases of the same card
                        // skip the copy and reuse this pixmap.
                        scratchCard.pixmaps.put(scratchCard.cardData.itemId, outPix);
                        inPix.dispose();
                    }

                    Pixmap orig = scratchCard.pixmaps.get(bundle.itemId);

                    // Full-screen touchable dark layer on the main stage, so touches land on the
                    // card overlay instead of the shop below it.
                    Table overlay = new Table(scratchCard.game.skin);
                    overlay.fillParent = true;
                    overlay.setBackground("transpDarkBg");
                    overlay.touchable = Touchable.enabled;

                    Table info = new Table(scratchCard.game.skin);
                    info.setBackground("main_container");

                    info.top();
                    info.add(new Label(scratchCard.game.texts.translateFormat("shop_scrape_info", scratchCard.cardData.name.replace("\n", " ")), scratchCard.game.skin)).padTop(20.0F);

                    overlay.add(info).expandX().fillX().height(950.0F);
                    scratchCard.game.mainScreen.stage.addActor(overlay);

                    // The overlay becomes the scratch card's root; the shine, the prize icon and
                    // the scratch layer are all added to it.
                    scratchCard.root = overlay;
                    Weapon[] weapons = scratchCard.cardData.weapons;
                    // Groups the bundle's weapons into one list per rarity; the roll below picks a
                    // band first and then a uniform index within that band's list.
                    EnumMap<InventoryItem.Rarity, ArrayList<Weapon>> rarities = new EnumMap<>(InventoryItem.Rarity.class);

                    int length = weapons.length;

                    for (int i = 0; i < length; ++i) {
                        Weapon weapon = weapons[i];
                        if (rarities.get(weapon.rarity) == null) {
                            ArrayList<Weapon> sameRarity = new ArrayList<>();
                            sameRarity.add(weapon);
                            rarities.put(weapon.rarity, sameRarity);
                        } else {
                            rarities.get(weapon.rarity).add(weapon);
                        }
                    }

                    Random rnd = new Random();
                    // Draws from 1 to 1000: 1–250 GREY (25%), 251–392 LIGHT_BLUE (14.2%), 393–692
                    // BLUE (30%), 693–930 PURPLE (23.8%), 931–980 PINK (5%), and 981–1000 RED
                    // (2%).
                    int rand = rnd.nextInt(1000) + 1;
                    Weapon choice;
                    if (rand <= 250) {
                        choice = rarities.get(InventoryItem.Rarity.GREY).get(rnd.nextInt(rarities.get(InventoryItem.Rarity.GREY).size()));
                    } else if (rand <= 392) {
                        choice = rarities.get(InventoryItem.Rarity.LIGHT_BLUE).get(rnd.nextInt(rarities.get(InventoryItem.Rarity.LIGHT_BLUE).size()));
                    } else if (rand <= 692) {
                        choice = rarities.get(InventoryItem.Rarity.BLUE).get(rnd.nextInt(rarities.get(InventoryItem.Rarity.BLUE).size()));
                    } else if (rand > 930) {
                        if (rand <= 980) {
                            if (rarities.containsKey(InventoryItem.Rarity.PINK)) {
                                choice = rarities.get(InventoryItem.Rarity.PINK).get(rnd.nextInt(rarities.get(InventoryItem.Rarity.PINK).size()));
                            } else {
                                choice = rarities.get(InventoryItem.Rarity.PURPLE).get(rnd.nextInt(rarities.get(InventoryItem.Rarity.PURPLE).size()));
                            }
                        } else if (rarities.containsKey(InventoryItem.Rarity.RED)) {
                            choice = rarities.get(InventoryItem.Rarity.RED).get(rnd.nextInt(rarities.get(InventoryItem.Rarity.RED).size()));
                        } else {
                            choice = rarities.get(InventoryItem.Rarity.PURPLE).get(rnd.nextInt(rarities.get(InventoryItem.Rarity.PURPLE).size()));
                        }
                    } else {
                        choice = rarities.get(InventoryItem.Rarity.PURPLE).get(rnd.nextInt(rarities.get(InventoryItem.Rarity.PURPLE).size()));
                    }

                    // The drop is built from the chosen weapon's id, with the wear, pattern and
                    // StatTrak state set on this data before loadWeapon is called.
                    InvItemData data = new InvItemData(choice.itemId);
                    // Picks one of the first five Wear constants at random and stores its ordinal,
                    // which is a value from 0 to 4.
                    data.setExt(Wear.values()[rnd.nextInt(5)].ordinal());
                    if (choice.rarity == InventoryItem.Rarity.RED) {
                        // Only RED drops get a random pattern; all other rarities leave it unset.
                        data.setFlat(SkinItem.randomPattern());
                    }

                    // nextInt(100) returns 0 to 99, so the values 0 to 7 give StatTrak an 8 in 100
                    // chance.
                    if (rnd.nextInt(100) <= 7) {
                        data.setStatTrak(true);
                    }

                    scratchCard.drop = choice.loadWeapon(data, scratchCard.game.catalog);
                    // Reset to 0 first so that rarities not listed below give no bonus and no
                    // value is left over from the previous card.
                    scratchCard.bonusCoins.setValue(0);
                    if (scratchCard.drop.rarity == InventoryItem.Rarity.PURPLE) {
                        scratchCard.bonusCoins.setValue(1);
                    } else if (scratchCard.drop.rarity == InventoryItem.Rarity.PINK) {
                        scratchCard.bonusCoins.setValue(3);
                    } else if (scratchCard.drop.rarity == InventoryItem.Rarity.RED) {
                        scratchCard.bonusCoins.setValue(5);
                    } else if (scratchCard.drop.rarity == InventoryItem.Rarity.GOLD) {
                        scratchCard.bonusCoins.setValue(10);
                    }

                    // The coins and the inventory item are granted and saved right away, before
                    // any scratching, so closing the overlay early does not lose the prize.
                    scratchCard.game.gameState.setHeroCoins(scratchCard.game.gameState.heroCoins.getValue() + scratchCard.bonusCoins.getValue());
                    scratchCard.game.gameState.saveGame();

                    scratchCard.game.mainScreen.inventory.items.add(scratchCard.drop);
                    scratchCard.game.mainScreen.inventory.refresh();
                    float best = 0.0F;
                    float bestSnd = 0.0F;

                    // best is the running maximum and bestSnd the second-highest value: it takes
                    // the old maximum when a new one is found, or a value between the two. For
                    // values 5, 9, 7: best is 9 and bestSnd is 7.
                    for (Weapon weapon : bundle.weapons) {
                        float val = weapon.getValue();
                        if (val > best) {
                            bestSnd = best;
                            best = val;
                        } else if (val > bestSnd) {
                            bestSnd = val;
                        }
                    }

                    TextureRegion shineIcon;
                    // The bright circle is used only when the drop's catalog value exactly equals
                    // one of the bundle's two highest weapon values; every other drop gets the
                    // dark circle.
                    if (((WearItem) scratchCard.game.catalog.items[scratchCard.drop.itemId]).getValue() != best
                            && ((WearItem) scratchCard.game.catalog.items[scratchCard.drop.itemId]).getValue() != bestSnd) {
                        shineIcon = scratchCard.game.assets.get(Assets.mainAtlas).findRegion("jackpot_progress_circle_dark");
                    } else {
                        shineIcon = scratchCard.game.assets.get(Assets.mainAtlas).findRegion("jackpot_progress_circle");
                    }

                    final Image shine = new Image(shineIcon);
                    // Both images are centred on the point (960, 490), with half of each image's
                    // size subtracted from that point.
                    shine.setPosition(960.0F - shine.width / 2.0F, 490.0F - shine.height / 2.0F);
                    shine.g();
                    // Grows the shine by 0.2 and then shrinks it by 0.2 again, repeating forever,
                    // so its net scale never changes.
                    shine.addAction(Actions.forever(Actions.sequence(Actions.scaleBy(0.2F, 0.2F), Actions.scaleBy(-0.2F, -0.2F))));
                    scratchCard.root.addActor(shine);
                    final Image iconImage = new Image(scratchCard.drop.texture);
                    iconImage.setPosition(960.0F - iconImage.width / 2.0F, 490.0F - iconImage.height / 2.0F);
                    iconImage.g();
                    // Adds 1.1 to each scale factor, so an icon at scale 1 becomes 2.1.
                    iconImage.scaleX += 1.1F;
                    iconImage.scaleY += 1.1F;
                    scratchCard.root.addActor(iconImage);
                    // scale the scratch layer to a width of 660
                    float ratio = 660.0F / orig.pixmap.width;
                    // Scales the cached card image to a width of 660 with the aspect ratio kept. A
                    // 330 by 200 card gives a ratio of 2 and a 660 by 400 layer.
                    scratchCard.pixmap = new Pixmap(660, (int) (orig.pixmap.height * ratio), orig.getFormat());
                    scratchCard.pixmap.drawPixmap(orig, 0, 0, orig.pixmap.width, orig.pixmap.height, 0, 0, scratchCard.pixmap.pixmap.width, scratchCard.pixmap.pixmap.height);
                    scratchCard.texture = new Texture(scratchCard.pixmap);
                    scratchCard.image = new Image(scratchCard.texture);
                    // Centred on the same point as the prize icon and added after it, so the
                    // scratch layer covers the icon until it is scraped.
                    scratchCard.image.setPosition(960 - scratchCard.pixmap.pixmap.width / 2, 490 - scratchCard.pixmap.pixmap.height / 2);
                    scratchCard.image.addListener(new ScratchListener(scratchCard));

                    scratchCard.root.addActor(scratchCard.image);
                }
                // Runs on every click, whether or not the purchase succeeded or opened a card.
                ShopScreen.this.game.assets.playSound(Assets.clickSound);
            }
        });
        // A tile is locked while the player's rank index is below the entry's rank. The entry's
        // rank also indexes rankIcons, so it must be a valid index into that array.
        if (this.game.mainScreen.rankPanel.rankIndex < entry.rank) {
            TextureRegion rankRegion = this.game.mainScreen.rankPanel.rankIcons[entry.rank];
            Image rankIcon = new Image(rankRegion);
            rankIcon.touchable = Touchable.disabled;
            Container lockOverlay = new Container(rankIcon);
            lockOverlay.setBackground(this.game.skin.getDrawable("transpGreyBg"));
            lockOverlay.pad.set(20.0F);
            lockOverlay.fill();
            // The stack puts the grey overlay over the item view, and no sell button is added, so
            // a locked tile cannot be bought from here.
            container.add(new Stack(widget, lockOverlay));
        } else {
            container.add(widget);
            container.row();
            container.add(sellButton);
        }

        // Every tile gets the same fixed 317 by 368 cell with 25 units below it, whether it is
        // locked or not.
        table.add(container).width(317.0F).height(368.0F).padBottom(25.0F);
    }

    /**
     * Pairs a catalog item with the rank index the player needs before its price button appears.
     */
    final class CaseEntry {
        WearItem item;
        int rank;

        private CaseEntry(WearItem item, int rank) {
            this.item = item;
            this.rank = rank;
        }
    }
}
