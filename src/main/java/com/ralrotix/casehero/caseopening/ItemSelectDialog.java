/*
 * Base for a full-screen dialog where the player picks up to 25 items whose total value must fall
 * between minWorth and maxWorth. The left column shows the picked items and their total; the right
 * side shows a compact FilterBar above a paged grid of candidates from the subclass's buildItems.
 * Tapping a grid card moves the item into selectedItems, and tapping a picked card moves it back;
 * each tap calls refresh, which rebuilds both tables and sets the apply button's state. Subclasses
 * call buildUi at the end of their constructor, after setting anything buildItems reads.
 */
package com.ralrotix.casehero.caseopening;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.item.WearItem;
import com.ralrotix.casehero.menu.RankProgress;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemSelectDialog {
    public Table root;

    /**
     * Worth bounds. A maxWorth of 0 means no upper limit and no range text, because each check on
     * it first tests maxWorth > 0 or maxWorth == 0.
     */
    int minWorth;
    int maxWorth;

    /**
     * Display order is the order of picking. Grid taps stop adding once it holds 25.
     */
    List<WearItem> selectedItems;
    /**
     * Rebuilt in refresh as the sum of getValue over the picked items whenever the selection is
     * not empty.
     */
    float selectedWorth;
    private Label infoLabel;
    private Table selectedTable;
    Table itemsGrid;
    private TextButton applyButton;

    CaseHeroGame game;
    /**
     * When true, an empty selection can be applied if the worth checks pass.
     */
    boolean allowEmpty;

    FilterBar filterBar;
    /**
     * Number of grid cards built from filteredItems, counted from index 0. Paging in act resumes
     * from here.
     */
    int shownCount;

    SelectionListener listener;

    protected ItemSelectDialog(int minWorth, int maxWorth, CaseHeroGame game, SelectionListener listener) {
        this.game = game;
        this.minWorth = minWorth;
        this.maxWorth = maxWorth;
        this.listener = listener;
        this.selectedItems = new ArrayList<>();
    }

    /**
     * Uses a compact FilterBar, so there are no container or lock filters. buildItems is called
     * once here, so the candidate list stays fixed for the dialog's lifetime.
     */
    protected final void buildUi() {
        filterBar = new FilterBar(game, this.buildItems(), true, new FilterBar.FilterListener() {
            @Override
            public final void onFilterChanged() {
                refresh();
            }
        });
        root = new Table(game.skin);
        root.left();
        root.setBackground("main_container");
        root.fillParent = true;
        root.touchable = Touchable.enabled;
        // The dialog lives as a stage actor; removing root closes it.
        game.mainScreen.stage.addActor(root);

        Table selectMainTable = new Table(game.skin);
        selectMainTable.setBackground("separatorBlue");
        root.add(selectMainTable).width(592.0f).expandY().fillY();

        Table infoContainer = new Table(game.skin);
        infoContainer.setBackground("blue");
        selectMainTable.add(infoContainer).expandX().fillX().height(90.0F);
        infoLabel = new Label(game.texts.translate("gaming_no_items_info"), game.skin, "smallShadow");
        infoContainer.add(infoLabel);
        selectMainTable.row();

        selectMainTable.add(new Image(game.skin, "orange")).height(3.0F).expandX().fillX();
        selectMainTable.row();

        selectedTable = new Table(game.skin);
        ScrollPane selectedPane = new ScrollPane(selectedTable);
        selectedPane.setScrollingDisabled(true, false);
        selectMainTable.add(selectedPane).expand().fill();
        selectMainTable.row();

        selectMainTable.add(new Image(game.skin, "orange")).height(3.0F).expandX().fillX();
        selectMainTable.row();

        Table buttonContainer = new Table(game.skin);
        buttonContainer.setBackground("blue");
        selectMainTable.add(buttonContainer).expandX().fillX();

        TextButton cancelButton = new TextButton(game.texts.translate("cancel"), game.skin, "imageSmallShadow");
        cancelButton.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                game.assets.playSound(Assets.clickSound);
                root.remove();
            }
        });
        buttonContainer.add(cancelButton).padBottom(-5.0F);

        applyButton = new TextButton(game.texts.translate("apply"), game.skin, "imageSmallShadow");
        applyButton.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                game.assets.playSound(Assets.clickSound);
                // Repeats the enable rules from refresh, so a click cannot return a selection that
                // refresh would have disabled.
                if (!allowEmpty && selectedItems.size() == 0) {
                    return;
                }
                if (selectedWorth < minWorth || (maxWorth > 0 && selectedWorth > maxWorth)) {
                    return;
                }

                root.remove();
                // Passes a copy, so later changes to selectedItems do not reach the listener's
                // list.
                listener.onSelected(new ArrayList<>(selectedItems), selectedWorth);
            }
        });
        // Starts disabled; the refresh at the end of buildUi sets the real state.
        applyButton.isDisabled = true;
        applyButton.touchable = Touchable.disabled;
        buttonContainer.add(applyButton).padLeft(60.0F).padBottom(-5.0F);
        buttonContainer.touchable = Touchable.enabled;

        Table mainTable = new Table();
        mainTable.top();

        root.add(new Image(game.skin.getDrawable("error"))).width(7.0F).expandY().fillY();
        root.add(mainTable).expand().fill();

        Table filterTable = new Table(game.skin);
        filterTable.setBackground("blue");
        // buildPane runs here, before the applyFilters and refresh calls at the end of buildUi
        // that need its buttons.
        filterTable.add(filterBar.buildPane());
        mainTable.add(filterTable).expandX().fillX().height(90.0F);
        mainTable.row();

        mainTable.add(new Image(game.skin, "orange")).height(3.0F).expandX().fillX();
        mainTable.row();

        this.itemsGrid = new Table();
        this.itemsGrid.top().left();
        // Loads more cards once the view reaches the bottom. Example with 450 filtered items:
        // refresh builds 200; the first time the bottom is reached adds the next 200 (400); the
        // next time adds the remaining 50; after that shownCount equals the list size and act does
        // nothing.
        ScrollPane mainScrollPane = new ScrollPane(this.itemsGrid) {
            @Override
            public final void act(float delta) {
                super.act(delta);

                if (itemsGrid.height == 0f || !(amountY + areaHeight >= itemsGrid.height)) {
                    return;
                }
                if (shownCount == filterBar.filteredItems.size()) {
                    return;
                }
                // Fewer than 200 cards means refresh already built the whole list, so there is
                // nothing to page.
                if (shownCount < 200) {
                    return;
                }

                if (filterBar.filteredItems.size() >= shownCount + 200) {
                    int count = shownCount + 200;
                    while (shownCount < count) {
                        addItemCard(shownCount);

                        // New line
                        if ((shownCount + 1) % 4 == 0) {
                            mainTable.row();
                        }

                        shownCount += 1;
                    }
                } else {
                    while (shownCount < filterBar.filteredItems.size()) {
                        addItemCard(shownCount);

                        // New line
                        if ((shownCount + 1) % 4 == 0) {
                            mainTable.row();
                        }

                        shownCount += 1;
                    }
                }
            }
        };
        mainScrollPane.style.vScrollKnob = game.skin.getDrawable("orange");
        mainScrollPane.style.vScroll = game.skin.getDrawable("separatorBlue");
        mainScrollPane.style.vScroll.setMinWidth();
        mainScrollPane.style.vScrollKnob.setMinWidth();
        mainScrollPane.c(false);
        mainScrollPane.setScrollingDisabled(true, false);
        mainTable.add(mainScrollPane).expand().fill();

        filterBar.applyFilters();
        this.refresh();
    }

    /**
     * Rebuilds the grid and the picked column from scratch, then sets the info text and the apply
     * button from the selection's total worth.
     */
    final void refresh() {
        itemsGrid.clearChildren();

        filterBar.applyFilters();
        // Runs after every applyFilters, which refills the list, so a picked item never shows in
        // both places.
        filterBar.filteredItems.removeAll(selectedItems);

        // Draw at most 200 items
        if (filterBar.filteredItems.size() >= 200) {
            shownCount = 0;
            while (shownCount < 200) {
                addItemCard(shownCount);
                shownCount += 1;
            }
        } else {
            shownCount = 0;
            while (shownCount < filterBar.filteredItems.size()) {
                addItemCard(shownCount);
                shownCount += 1;
            }
        }

        selectedTable.clearChildren();
        // With nothing picked and an empty selection not allowed, apply stays disabled, and the
        // column shows only the worth range, and only when there is an upper bound. It returns
        // before the worth is summed.
        if (!allowEmpty && selectedItems.size() == 0)  {
            applyButton.isDisabled = true;
            applyButton.touchable = Touchable.disabled;

            infoLabel.setText(game.texts.translate("gaming_no_items_info"));

            if (maxWorth > 0) {
                selectedTable.align = 1;
                Label rangeLabel = new Label(RankProgress.formatCash(minWorth) + " - " +
                        RankProgress.formatCash(maxWorth), game.skin, "smallShadow");
                selectedTable.add(rangeLabel);
            }
            return;
        }

        selectedTable.top().left();

        selectedWorth = 0f;
        // A local counter: the field shownCount keeps the grid count used for paging.
        int selectedIndex = 0;
        while (selectedIndex < selectedItems.size()) {
            WearItem item = selectedItems.get(selectedIndex);

            // selectedWorth is rebuilt here as the sum of getValue over the selection.
            selectedWorth += item.getValue();

            Table card = new Table();
            card.add(item.createView(game.assets));
            // Tapping a picked card removes it, and the refresh puts it back into the candidate
            // grid.
            card.addListener(new ClickListener() {
                @Override
                public final void clicked(InputEvent event, float x, float y) {
                    selectedItems.remove(item);
                    refresh();
                }
            });
            selectedTable.add(card).width(296.0F).height(305.0F);

            selectedIndex += 1;
            // Two picked cards per row.
            if (selectedIndex % 2 == 0) {
                selectedTable.row();
            }
        }

        // Example with min 100 and max 500: a worth of 80 or 620 shows in red with apply disabled,
        // and 300 shows in green with apply enabled. With maxWorth 0 (as PreselectedPanel uses)
        // any worth at or above minWorth enables apply.
        if (selectedWorth < minWorth) {
            applyButton.isDisabled = true;
            applyButton.touchable = Touchable.disabled;

            infoLabel.setText(game.texts.translateFormat("items_info_short", selectedItems.size(),
                    RankProgress.formatCash(selectedWorth, "#ed1c24")) + (maxWorth == 0 ? "" :
                    " | " + RankProgress.formatCash(minWorth) + "-" + RankProgress.formatCash(maxWorth)));

        } else {
            if (maxWorth == 0) {
                applyButton.isDisabled = false;
                applyButton.touchable = Touchable.enabled;

                infoLabel.setText(game.texts.translateFormat("items_info_short", selectedItems.size(),
                        RankProgress.formatCash(selectedWorth)));
            } else if (selectedWorth > maxWorth) {
                applyButton.isDisabled = true;
                applyButton.touchable = Touchable.disabled;

                infoLabel.setText(game.texts.translateFormat("items_info_short", selectedItems.size(),
                        RankProgress.formatCash(selectedWorth, "#ed1c24")) +
                        " | " + RankProgress.formatCash(minWorth) + "-" + RankProgress.formatCash(maxWorth));
            } else {
                applyButton.isDisabled = false;
                applyButton.touchable = Touchable.enabled;

                infoLabel.setText(game.texts.translateFormat("items_info_short", selectedItems.size(),
                        RankProgress.formatCash(selectedWorth, "#76ff03")) +
                        " | " + RankProgress.formatCash(minWorth) + "-" + RankProgress.formatCash(maxWorth));
            }
        }
    }

    /**
     * The cast needs every filtered entry to be a WearItem. Rows break after indexes 3, 7, 11 and
     * so on, and paging passes the running index, so rows stay four wide across pages.
     */
    final void addItemCard(int index) {
        WearItem item = (WearItem) filterBar.filteredItems.get(index);

        Table card = new Table();
        card.add(item.createView(game.assets));
        card.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                // Maximum 25 items can be preselected
                if (selectedItems.size() >= 25) {
                    return;
                }
                selectedItems.add(item);
                refresh();
            }
        });
        this.itemsGrid.add(card).width(315.0F).height(305.0F);

        // New line
        if ((index + 1) % 4 == 0) {
            this.itemsGrid.row();
        }
    }

    /**
     * Called once from buildUi, and so possibly from a subclass constructor before its later
     * statements run.
     */
    protected abstract List<InventoryItem> buildItems();

    public interface SelectionListener {
        void onSelected(List<WearItem> items, float selectedWorth);
    }
}
