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

    private Table content;
    /**
     * One instance serves every scratch purchase and also holds the per-card pixmap cache.
     */
    public ScratchCardScreen scratchCard;

    public ShopScreen(final CaseHeroGame game, Table root) {
        super(game, root);
        scratchCard = new ScratchCardScreen(game);
    }


    @Override
    public final void show() {
        super.show();

        root.setBackground((Drawable) null);
        content = new Table();
        content.top();

        final ScrollPane scrollPane = new ScrollPane(content);

        scrollPane.addListener(new com.badlogic.gdx.scenes.scene2d.b.a_2() {
            @Override
            public final void a() {
                if (ShopScreen.this.root.children.size > 1) {
                    ShopScreen.this.root.children.get(1).remove();
                }
            }
        });
        root.add(scrollPane).expand().fill();
        ArrayList<CaseEntry> skinSales = new ArrayList<CaseEntry>();
        // Each index must point at a WearItem or the cast fails when the screen is shown. The
        // second argument is the rank index needed to unlock the entry, and the list order is the
        // display order.
        skinSales.add(new CaseEntry((WearItem) this.game.settings.items[596], 3));
        skinSales.add(new CaseEntry((WearItem) this.game.settings.items[604], 10));
        skinSales.add(new CaseEntry((WearItem) this.game.settings.items[581], 17));
        skinSales.add(new CaseEntry((WearItem) this.game.settings.items[700], 0));

        ArrayList<CaseEntry> caseItems = new ArrayList<CaseEntry>();
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[945], 0));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[927], 14));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[910], 0));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[892], 0));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[874], 6));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[804], 8));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[802], 17));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[803], 4));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[784], 6));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[743], 3));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[725], 4));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[706], 17));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[78], 5));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[95], 1));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[114], 2));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[132], 3));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[148], 4));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[613], 4));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[166], 5));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[681], 5));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[514], 5));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[364], 6));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[181], 6));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[199], 7));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[218], 8));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[234], 9));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[268], 10));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[285], 11));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[317], 12));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[301], 13));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[460], 14));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[475], 15));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[486], 16));
        caseItems.add(new CaseEntry((WearItem) this.game.settings.items[496], 17));

        ArrayList<CaseEntry> stickerCapsules = new ArrayList<CaseEntry>();
        stickerCapsules.add(new CaseEntry((WearItem) this.game.settings.items[383], 0));
        stickerCapsules.add(new CaseEntry((WearItem) this.game.settings.items[400], 5));
        stickerCapsules.add(new CaseEntry((WearItem) this.game.settings.items[419], 8));
        stickerCapsules.add(new CaseEntry((WearItem) this.game.settings.items[434], 11));

        final Table container = new Table(this.game.skin);
        container.setBackground("main_container");
        Table topBar = new Table(this.game.skin);
        topBar.setBackground("blue");
        topBar.add(new Label(this.game.styleStore.translate("shop_collections"), this.game.skin)).expand();
        topBar.row();
        topBar.add(new Image(this.game.skin.getDrawable("orange"))).fillX().height(3.0f);
        container.add(topBar).expandX().fillX().height(70.0f);
        container.row();
        final Table topGrid = new Table();
        addItems(skinSales, topGrid, 1);
        container.add(topGrid).padTop(25.0f);
        this.content.add(container).expandX().fillX().padBottom(-20.0f);
        this.content.row();
        addSection(this.game.styleStore.translate("shop_cases"), caseItems);
        addSection(this.game.styleStore.translate("shop_sticker_capsules"), stickerCapsules);
    }

    /**
     * Builds one titled section with its own 1/10/100 amount selector. The selector rebuilds only
     * this section's grid.
     */
    private void addSection(String header, ArrayList<CaseEntry> items) {
        Table cont = new Table(this.game.skin);
        cont.setBackground("main_container");

        Table topBar = new Table(this.game.skin);
        topBar.setBackground("blue");
        topBar.add(new Label(header, this.game.skin)).expand();
        topBar.row();
        topBar.add(new Image(this.game.skin.getDrawable("orange"))).fillX().height(3.0f);
        cont.add(topBar).expandX().fillX().height(70.0f);
        cont.row();
        final Table itemGrid = new Table();
        Table amounts = new Table(this.game.skin);
        amounts.setBackground("separatorBlue");
        final Label amountText = new Label(this.game.styleStore.translate("shop_amount"), this.game.skin, "blueLight");
        amountText.setPosition(14.0f, 13.0f);
        amounts.addActor(amountText);
        final TextButton buttonOne = new TextButton("[#ffffff]1[]", this.game.skin, "large");
        // Amount 1 starts selected, which matches the addItems call with 1 further down.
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
                    if (!buttonTen.isChecked && !buttonHundred.isChecked) {
                        buttonOne.setChecked(true);
                    } else {
                        buttonOne.setText("[#ffffff]1[]");
                    }
                }
            }
        });
        amounts.add(buttonOne).width(140.0f);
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
        cont.add(amounts).expandX().fillX().height(75.0f).padBottom(25.0f);
        cont.row();
        addItems(items, itemGrid, 1);
        cont.add(itemGrid);
        this.content.add(cont).expandX().fillX().padBottom(-20.0f);
        this.content.row();
    }

    /**
     * Starts a new row after every fourth entry, so 6 entries give rows of 4 and 2. An empty list
     * adds nothing.
     */
    final void addItems(ArrayList<CaseEntry> list, Table table, int amount) {
        int count = 0;
        final ArrayList<CaseEntry> items = list;
        for (CaseEntry e : items) {
            addItem(e, table, amount);
            count++;
            if (count % 4 == 0) {
                table.row();
            }
        }
    }

    private void addItem(final CaseEntry entry, final Table table, final int amount) {
        Table container = new Table();
        container.top();
        final RarityItemWidget w = entry.item.createView(this.game.styleFactory);
        if (entry.item instanceof ItemSource) {
            w.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (ShopScreen.this.root.children.size > 1) {
                        ShopScreen.this.root.children.get(1).remove();
                    }
                    ItemSource s = (ItemSource) entry.item;
                    Table root = new Table(ShopScreen.this.game.skin);
                    root.setBackground("main_container");
                    root.setBounds(0.0F, -440.0F, ShopScreen.this.root.width, 440.0F);
                    Table topBar = new Table(ShopScreen.this.game.skin);
                    topBar.setBackground("blue");
                    Table topText = new Table();
                    topText.add(new Image(ShopScreen.this.game.skin.getDrawable("orange"))).expandX().fillX().height(2.0f);
                    topText.row();
                    // Names may contain line breaks for the tile layout. They are flattened here
                    // for the one-line header.
                    topText.add(new Label(entry.item.name.replace("\n", " "), ShopScreen.this.game.skin,
                            "smallShadow")).pad(20.0f);
                    topBar.add(topText).expandX().fillX().padBottom(1.0f);
                    topBar.row();
                    InventoryItem[] items = s.getItems();
                    Table table = new Table();
                    // A VariantGroup with any getItems2 entries gets a RareItem tile ahead of its
                    // regular items.
                    if ((s instanceof VariantGroup) && ((VariantGroup) s).getItems2().length > 0) {
                        table.add(new RareItem(ShopScreen.this.game.styleFactory)).expandX();
                    }
                    for (InventoryItem it : items) {
                        table.add(it.createView(ShopScreen.this.game.styleFactory)).expandX();
                    }
                    ScrollPane scrollPane = new ScrollPane(table);
                    scrollPane.setScrollingDisabled(false, true);
                    topBar.add(scrollPane).expand().fill();
                    root.add(topBar).expand().fill();
                    ShopScreen.this.root.addActor(root);
                    root.addAction(Actions.moveBy(0.0F, 440.0F, 0.1F, null));
                }
            });
        }
        final Table sellButton = new Table(this.game.skin);
        sellButton.setBackground("sell_around");

        sellButton.cellDefaults.fill();
        sellButton.cellDefaults.fillY();
        sellButton.cellDefaults.bottom();
        sellButton.cellDefaults.size(10.0F);
        String amt;
        if ((!(entry.item instanceof WeaponBundle)) && (!(entry.item instanceof VariantItem))) {
            // The price scales with the chosen amount and is rounded to two decimals. For example,
            // amount 10 with a value of 0.4567 gives 4.567, then 456.7, then 457, then 4.57.
            double val = amount * entry.item.getWearValue();
            val = Math.round(val * 100.0D);
            val /= 100.0D;
            amt = RankProgress.formatCash(val);
            final Label price = new Label(amt, this.game.skin);
            if (price.width < 100.0F) {
                sellButton.add(price).padLeft(15.0F).padRight(15.0F);
            } else {
                sellButton.add(price);
            }
        } else {
            // Bundles and variant items show their value truncated to an int and not multiplied by
            // the amount.
            sellButton.add(MarketplaceScreen.createPriceLabel((int) entry.item.getWearValue(), true,
                    false, this.game)).padRight(-6.0F);
        }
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
        sellButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only WeaponBundle entries open a scratch card, and only when buyItems allows
                // the purchase. Every other click just plays the click sound below.
                if (ShopScreen.this.game.screenManager.buyItems(entry.item, amount)
                        && entry.item instanceof WeaponBundle) {
                    // The single ScratchCardScreen is reused for every purchase, so all of its
                    // per-card fields are overwritten each time.
                    ScratchCardScreen s = ShopScreen.this.scratchCard;
                    WeaponBundle b = (WeaponBundle) entry.item;
                    s.cardData = b;
                    s.revealed = false;

                    // copy the card's atlas region into its own pixmap once per card
                    if (!s.pixmaps.containsKey(s.cardData.itemId)) {
                        com.badlogic.gdx.graphics.g2d.TextureRegion region = s.cardData.texture;
                        Texture texture = region.texture;
                        if (!texture.data.isPrepared()) {
                            texture.data.prepare();
                        }
                        Pixmap inPix = texture.data.consumePixmap();
                        Pixmap outPix = new Pixmap(region.regionWidth,
                                region.regionHeight,
                                Pixmap.Format.RGBA8888);

                        for (int px = 0; px < region.regionWidth; ++px)
                            for (int py = 0; py < region.regionHeight; ++py)
                                outPix.drawPixel(px, py, inPix.getPixel(region.getRegionX() + px, region.getRegionY() + py));

                        s.pixmaps.put(s.cardData.itemId, outPix);
                        inPix.dispose();
                    }

                    Pixmap orig = s.pixmaps.get(b.itemId);

                    Table overlay = new Table(s.game.skin);
                    overlay.fillParent = true;
                    overlay.setBackground("transpDarkBg");
                    overlay.touchable = Touchable.enabled;

                    Table info = new Table(s.game.skin);
                    info.setBackground("main_container");

                    info.top();
                    info.add(new Label(s.game.styleStore.translateFormat("shop_scrape_info", s.cardData.name.replace("\n", " ")), s.game.skin)).padTop(20.0F);

                    overlay.add(info).expandX().fillX().height(950.0F);
                    s.game.screenManager.stage.addActor(overlay);

                    s.root = overlay;
                    Weapon[] weapons = s.cardData.weapons;
                    EnumMap rarities = new EnumMap(InventoryItem.Rarity.class);

                    int length = weapons.length;

                    // Groups the bundle's weapons by rarity so the roll below can draw uniformly
                    // within one rarity. Several weapons of the same rarity share one list.
                    for (int i = 0; i < length; ++i) {
                        InventoryItem weapon = weapons[i];
                        if (rarities.get(weapon.rarity) == null) {
                            ArrayList vals = new ArrayList();
                            vals.add(weapon);
                            rarities.put(weapon.rarity, vals);
                        } else {
                            ((ArrayList) rarities.get(weapon.rarity)).add(weapon);
                        }
                    }

                    Random rnd = new Random();
                    int rand = rnd.nextInt(1000) + 1;
                    Weapon choice;
                    if (rand <= 250) {
                        // Rolls 1 to 1000 pick the rarity bucket: 1-250 GREY (25%), 251-392
                        // LIGHT_BLUE (14.2%), 393-692 BLUE (30%), 693-930 PURPLE (23.8%), 931-980
                        // PINK (5%) and 981-1000 RED (2%). PINK and RED fall back to PURPLE when
                        // the bundle has none. GREY, LIGHT_BLUE, BLUE and PURPLE are read with no
                        // presence check, so every bundle sold here must contain at least one
                        // weapon of each.
                        choice = (Weapon) ((ArrayList) rarities.get(InventoryItem.Rarity.GREY)).get(rnd.nextInt(((ArrayList) rarities.get(InventoryItem.Rarity.GREY)).size()));
                    } else if (rand <= 392) {
                        choice = (Weapon) ((ArrayList) rarities.get(InventoryItem.Rarity.LIGHT_BLUE)).get(rnd.nextInt(((ArrayList) rarities.get(InventoryItem.Rarity.LIGHT_BLUE)).size()));
                    } else if (rand <= 692) {
                        choice = (Weapon) ((ArrayList) rarities.get(InventoryItem.Rarity.BLUE)).get(rnd.nextInt(((ArrayList) rarities.get(InventoryItem.Rarity.BLUE)).size()));
                    } else if (rand > 930) {
                        if (rand <= 980) {
                            if (rarities.containsKey(InventoryItem.Rarity.PINK)) {
                                choice = (Weapon) ((ArrayList) rarities.get(InventoryItem.Rarity.PINK)).get(rnd.nextInt(((ArrayList) rarities.get(InventoryItem.Rarity.PINK)).size()));
                            } else {
                                choice = (Weapon) ((ArrayList) rarities.get(InventoryItem.Rarity.PURPLE)).get(rnd.nextInt(((ArrayList) rarities.get(InventoryItem.Rarity.PURPLE)).size()));
                            }
                        } else if (rarities.containsKey(InventoryItem.Rarity.RED)) {
                            choice = (Weapon) ((ArrayList) rarities.get(InventoryItem.Rarity.RED)).get(rnd.nextInt(((ArrayList) rarities.get(InventoryItem.Rarity.RED)).size()));
                        } else {
                            choice = (Weapon) ((ArrayList) rarities.get(InventoryItem.Rarity.PURPLE)).get(rnd.nextInt(((ArrayList) rarities.get(InventoryItem.Rarity.PURPLE)).size()));
                        }
                    } else {
                        choice = (Weapon) ((ArrayList) rarities.get(InventoryItem.Rarity.PURPLE)).get(rnd.nextInt(((ArrayList) rarities.get(InventoryItem.Rarity.PURPLE)).size()));
                    }

                    InvItemData data = new InvItemData(choice.itemId);
                    // The index comes from nextInt(5), so only the first five Wear constants can
                    // drop. The value stored is that index, 0 to 4.
                    data.setExt(Wear.values()[rnd.nextInt(5)].ordinal());
                    if (choice.rarity == InventoryItem.Rarity.RED) {
                        // Only RED drops get a pattern. The other rarities leave it unset.
                        data.setFlat(SkinItem.randomPattern());
                    }

                    // nextInt(100) <= 7 accepts 0 through 7, which is 8 outcomes in 100, so 8% of
                    // drops are StatTrak.
                    if (rnd.nextInt(100) <= 7) {
                        data.setStatTrak(true);
                    }

                    s.drop = choice.loadWeapon(data, s.game.settings);
                    // Coin bonus by the drop's rarity: PURPLE 1, PINK 3, RED 5, GOLD 10, anything
                    // else 0. It is reset to 0 first so a bonus from an earlier card never carries
                    // over.
                    s.bonusCoins.setValue(0);
                    if (s.drop.rarity == InventoryItem.Rarity.PURPLE) {
                        s.bonusCoins.setValue(1);
                    } else if (s.drop.rarity == InventoryItem.Rarity.PINK) {
                        s.bonusCoins.setValue(3);
                    } else if (s.drop.rarity == InventoryItem.Rarity.RED) {
                        s.bonusCoins.setValue(5);
                    } else if (s.drop.rarity == InventoryItem.Rarity.GOLD) {
                        s.bonusCoins.setValue(10);
                    }

                    // The coins and the drop are credited and saved here, before any scratching.
                    // The scratch layer only hides a result that is already decided.
                    s.game.gameState.setHeroCoins(s.game.gameState.heroCoins.getValue() + s.bonusCoins.getValue());
                    s.game.gameState.saveGame();

                    s.game.screenManager.inventory.items.add(s.drop);
                    s.game.screenManager.inventory.refresh();
                    float best = 0.0F;
                    float bestSnd = 0.0F;

                    // best is the running maximum and bestSnd the second-highest value: it takes
                    // the old maximum when a new one is found, or a value between the two. For
                    // values 5, 9, 7: best is 9 and bestSnd is 7.
                    for (Weapon w1 : b.weapons) {
                        float val = ((WearItem) w1).getWearValue();
                        if (val > best) {
                            bestSnd = best;
                            best = val;
                        } else if (val > bestSnd) {
                            bestSnd = val;
                        }
                    }

                    TextureRegion shineIcon;
                    // The bright circle marks a drop whose value matches best or bestSnd. Every
                    // other drop gets the dark circle.
                    if (((WearItem) s.game.settings.items[s.drop.itemId]).getWearValue() != best
                            && ((WearItem) s.game.settings.items[s.drop.itemId]).getWearValue() != bestSnd) {
                        shineIcon = s.game.styleFactory.get(Assets.mainAtlas).findRegion("jackpot_progress_circle_dark");
                    } else {
                        shineIcon = s.game.styleFactory.get(Assets.mainAtlas).findRegion("jackpot_progress_circle");
                    }

                    final Image shine = new Image(shineIcon);
                    shine.setPosition(960.0F - shine.width / 2.0F, 490.0F - shine.height / 2.0F);
                    shine.g();
                    shine.addAction(Actions.forever(Actions.sequence(Actions.scaleBy(0.2F, 0.2F), Actions.scaleBy(-0.2F, -0.2F))));
                    s.root.addActor(shine);
                    final Image iconImage = new Image(s.drop.texture);
                    iconImage.setPosition(960.0F - iconImage.width / 2.0F, 490.0F - iconImage.height / 2.0F);
                    iconImage.g();
                    iconImage.scaleX += 1.1F;
                    iconImage.scaleY += 1.1F;
                    s.root.addActor(iconImage);
                    // scale the scratch layer to a width of 660
                    float ratio = 660.0F / orig.pixmap.width;
                    // The height keeps the source's aspect ratio. For example, a 330x200 source
                    // gives ratio 2.0 and a 660x400 scratch layer.
                    s.pixmap = new Pixmap(660, (int) (orig.pixmap.height * ratio), orig.getFormat());
                    s.pixmap.drawPixmap(orig, 0, 0, orig.pixmap.width, orig.pixmap.height, 0, 0, s.pixmap.pixmap.width, s.pixmap.pixmap.height);
                    s.texture = new Texture(s.pixmap);
                    s.image = new Image(s.texture);
                    // Offsetting by half the scaled size centres the layer on 960,490, the same
                    // point used for the shine and the drop icon. The layer is added last so it
                    // sits over both.
                    s.image.setPosition(960 - s.pixmap.pixmap.width / 2, 490 - s.pixmap.pixmap.height / 2);
                    s.image.addListener(new ScratchListener(s));

                    s.root.addActor(s.image);
                }
                ShopScreen.this.game.styleFactory.playSound(Assets.clickSound);
            }
        });
        // The entry stays locked while the player's rankIndex is below the entry's rank. It shows
        // the rank icon over the widget and gets no sell button, so it cannot be bought.
        // entry.rank is also used as an index into rankIcons, so it must be within that array.
        if (this.game.screenManager.rankPanel.rankIndex < entry.rank) {
            com.badlogic.gdx.graphics.g2d.TextureRegion i = this.game.screenManager.rankPanel.rankIcons[entry.rank];
            Image container2 = new Image(i);
            container2.touchable = Touchable.disabled;
            Container ps = new Container(container2);
            ps.setBackground(this.game.skin.getDrawable("transpGreyBg"));
            ps.pad.set(20.0F);
            ps.fill();
            container.add(new Stack(w, ps));
        } else {
            container.add(w);
            container.row();
            container.add(sellButton);
        }

        table.add(container).width(317.0F).height(368.0F).padBottom(25.0F);
    }

    /**
     * Pairs a shop item with the rank index the player must reach before the item can be bought.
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
