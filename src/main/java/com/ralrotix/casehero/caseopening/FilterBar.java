/*
 * Builds a sideways-scrolling row of category toggle buttons and a search field, and turns their
 * checked states into a filtered, sorted copy of an item list. buildPane must run before
 * applyFilters, because applyFilters and isAnyFilterOn read the button fields that buildPane
 * creates. Each button click and each keystroke in the field calls FilterListener.onFilterChanged;
 * ItemSelectDialog answers with refresh, which calls applyFilters and then reads filteredItems. In
 * compact mode the container and lock buttons are never created, and their two check helpers
 * report them as off. While the search is open, keyboardListener sits on the stage and can close
 * the search when the player touches elsewhere.
 */
package com.ralrotix.casehero.caseopening;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.item.Glove;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.item.ItemSource;
import com.ralrotix.casehero.item.Knife;
import com.ralrotix.casehero.item.Lockable;
import com.ralrotix.casehero.item.LockableItem;
import com.ralrotix.casehero.item.Weapon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class FilterBar {
    CaseHeroGame game;
    TextField searchField;
    ImageButton searchButton;
    ImageButton musicButton;
    ScrollPane scrollPane;
    /**
     * Output list. applyFilters clears and refills it on every call, and callers may change it
     * until the next call (ItemSelectDialog removes selected entries from it).
     */
    List<InventoryItem> filteredItems = new ArrayList<>();

    private ImageButton gunButton;
    private ImageButton knifeButton;
    private ImageButton containerButton;
    private ImageButton lockButton;

    /**
     * When true, containerButton and lockButton stay null, so all reads of them go through
     * isContainerFilterOn and isLockFilterOn.
     */
    private boolean compact;
    private List<InventoryItem> allItems;
    FilterListener listener;

    FilterBar(CaseHeroGame game, List<InventoryItem> allItems, boolean compact, FilterListener listener) {
        this.game = game;
        this.allItems = allItems;
        this.compact = compact;
        this.listener = listener;
    }

    /**
     * Has two early exits. An empty source leaves filteredItems empty, and with no filter on every
     * item is copied in source order without sorting. Otherwise each item runs through a
     * first-match chain of category tests. When the search is open and text is typed, items whose
     * name and description both miss the text are skipped before the chain. Example: with only
     * searchButton checked and no text, the text test is skipped, no category branch matches, and
     * the last branch adds every item, which is then sorted.
     */
    final void applyFilters() {
        this.filteredItems.clear();

        if (allItems.size() == 0) {
            return;
        }
        if (!isAnyFilterOn()) {
            filteredItems.addAll(allItems);
            return;
        }

        // Lowercased once here and compared with lowercased names and descriptions, so matching
        // ignores case.
        String input = searchField.getText().toLowerCase();
        for (InventoryItem item : allItems) {
            if (searchButton.isChecked && !input.equals("")) {
                if (!((item.name.toLowerCase().contains(input)) || (item.description.toLowerCase().contains(input)))) {
                    continue;
                }

                // The gun, music and knife branches treat the lock filter as an extra condition:
                // with lock on, only locked items of that category pass. The Lockable casts need
                // these categories to implement Lockable.
                if (gunButton.isChecked && (item instanceof Weapon)) {
                    if (isLockFilterOn()) {
                        if (((Lockable) item).isLocked()) {
                            filteredItems.add(item);
                        }
                    } else {
                        filteredItems.add(item);
                    }

                } else if (isContainerFilterOn() && ((item instanceof ItemSource))) {
                    filteredItems.add(item);

                } else if (musicButton.isChecked && (item instanceof LockableItem)) {
                    if (isLockFilterOn()) {
                        if (((Lockable) item).isLocked()) {
                            filteredItems.add(item);
                        }
                    } else {
                        filteredItems.add(item);
                    }

                } else if (knifeButton.isChecked && ((item instanceof Knife) || (item instanceof Glove))) {
                    if (isLockFilterOn()) {
                        if (((Lockable) item).isLocked()) {
                            filteredItems.add(item);
                        }
                    } else {
                        filteredItems.add(item);
                    }

                } else if (isLockFilterOn() && (item instanceof Lockable) && ((Lockable) item).isLocked()) {
                    filteredItems.add(item);

                } else if (!gunButton.isChecked && !isContainerFilterOn() && !musicButton.isChecked && !knifeButton.isChecked && !isLockFilterOn()) {
                    filteredItems.add(item);
                }

            } else if (gunButton.isChecked && (item instanceof Weapon)) {
                if (isLockFilterOn()) {
                    if (((Lockable) item).isLocked()) {
                        filteredItems.add(item);
                    }
                } else {
                    filteredItems.add(item);
                }

            } else if (isContainerFilterOn() && (item instanceof ItemSource)) {
                filteredItems.add(item);

            } else if (musicButton.isChecked && (item instanceof LockableItem)) {
                if (isLockFilterOn()) {
                    if (((Lockable) item).isLocked()) {
                        filteredItems.add(item);
                    }
                } else {
                    filteredItems.add(item);
                }

            } else if (knifeButton.isChecked && ((item instanceof Knife) || (item instanceof Glove))) {
                if (isLockFilterOn()) {
                    if (((Lockable) item).isLocked()) {
                        filteredItems.add(item);
                    }
                } else {
                    filteredItems.add(item);
                }

            } else if (isLockFilterOn() && (!gunButton.isChecked && !knifeButton.isChecked && !musicButton.isChecked) && (item instanceof Lockable) && ((Lockable) item).isLocked()) {
                filteredItems.add(item);

            } else if (searchButton.isChecked && !(gunButton.isChecked || knifeButton.isChecked || musicButton.isChecked || isContainerFilterOn() || isLockFilterOn())) {
                filteredItems.add(item);
            }
        }

        // Reached only when some filter is on; the unfiltered copy above keeps source order.
        Collections.sort(filteredItems, Collections.reverseOrder(InventoryItem.RARITY_ORDER));
    }

    /**
     * Later calls return the cached pane without building new buttons. The cells are added left to
     * right, so the search field is the rightmost one and scrolling to the end brings it into
     * view.
     */
    final ScrollPane buildPane() {
        if (scrollPane != null) {
            return scrollPane;
        }

        Table filterTable = new Table();
        scrollPane = new ScrollPane(filterTable);

        gunButton = new ImageButton(game.skin, "filterGun");
        gunButton.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                listener.onFilterChanged();
                game.assets.playSound(Assets.clickSound);
            }
        });
        filterTable.add(gunButton).width(230.0F);

        knifeButton = new ImageButton(game.skin, "filterKnife");
        knifeButton.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                listener.onFilterChanged();
                game.assets.playSound(Assets.clickSound);
            }
        });
        filterTable.add(knifeButton).width(230.0F);

        // In compact mode the container and lock buttons are skipped, so the row is narrower.
        if (!compact) {
            containerButton = new ImageButton(game.skin, "filterContainer");
            containerButton.addListener(new ClickListener() {
                @Override
                public final void clicked(InputEvent event, float x, float y) {
                    listener.onFilterChanged();
                    game.assets.playSound(Assets.clickSound);
                }
            });
            filterTable.add(containerButton).width(170.0F);
        }

        musicButton = new ImageButton(game.skin, "filterMusic");
        // Music and lock share musicClickListener, which notifies and plays the click sound like
        // the other buttons. It is a field initializer, so it is already set when buildPane runs.
        musicButton.addListener(musicClickListener);
        filterTable.add(musicButton).width(150.0F);

        if (!compact) {
            lockButton = new ImageButton(game.skin, "filterLock");
            lockButton.addListener(musicClickListener);
            filterTable.add(lockButton).width(170.0F);
        }

        searchField = new TextField("", game.skin, "transparent");
        // Runs on every keystroke, so the list is refiltered as the player types, with no sound.
        searchField.listener = new TextField.TextFieldListener() {
            @Override
            public final void keyTyped() {
                listener.onFilterChanged();
            }
        };

        searchButton = new ImageButton(game.skin, "filterSearch");
        searchButton.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                // Closing path: scroll back left, drop focus, hide the keyboard and clear the
                // text. Only then does it notify, so the refilter sees the empty text.
                // keyboardListener is detached here as well.
                if (!searchButton.isChecked) {
                    scrollPane.setScrollPercentX(0.0F);
                    game.mainScreen.stage.setKeyboardFocus(null);
                    searchField.keyboard.show(false);
                    searchField.setText("");
                    game.mainScreen.stage.removeListener(keyboardListener);
                    listener.onFilterChanged();
                } else {
                    // Opening path: scroll to the field, give it focus, show the keyboard,
                    // refilter, then attach keyboardListener so outside touches can close the
                    // search.
                    scrollPane.setScrollPercentX(100.0F);
                    game.mainScreen.stage.setKeyboardFocus(searchField);
                    searchField.keyboard.show(true);
                    listener.onFilterChanged();
                    game.mainScreen.stage.addListener(keyboardListener);
                    game.assets.playSound(Assets.clickSound);
                }
            }
        });
        filterTable.add(searchButton).width(170.0F);

        // Tapping the field opens the search by checking the button from code when it is closed.
        // It attaches keyboardListener on every tap, even when the search is already open.
        searchField.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                if (!searchButton.isChecked) {
                    searchButton.setChecked(true);
                    scrollPane.setScrollPercentX(100.0F);
                    listener.onFilterChanged();
                }
                game.mainScreen.stage.addListener(keyboardListener);
                game.assets.playSound(Assets.clickSound);
            }
        });
        filterTable.add(searchField).width(350.0F).expandY().fillY();

        return scrollPane;
    }

    private ClickListener musicClickListener = new ClickListener() {

        @Override
        public final void clicked(InputEvent event, float x, float y) {
            FilterBar.this.listener.onFilterChanged();
            FilterBar.this.game.assets.playSound(Assets.clickSound);
        }
    };

    /**
     * Guards the null containerButton in compact mode.
     */
    private boolean isContainerFilterOn() {
        if (compact) {
            return false;
        }

        return containerButton.isChecked;
    }

    final boolean isLockFilterOn() {
        if (compact) {
            return false;
        }

        return lockButton.isChecked;
    }

    /**
     * searchButton counts on its own, so an open search with no text still takes applyFilters past
     * its unfiltered shortcut.
     */
    final boolean isAnyFilterOn() {
        return (gunButton.isChecked || knifeButton.isChecked || isContainerFilterOn() || musicButton.isChecked || isLockFilterOn() || searchButton.isChecked);
    }

    // Touches outside the filter bar (with a 100 unit margin) drop the search focus
    InputListener keyboardListener = new InputListener() {
        // Reused on every touch so that touchDown does not allocate a new vector.
        private Vector2 point = new Vector2();

        @Override
        public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            this.point.set(x, y);
            this.point = scrollPane.stageToLocalCoordinates(this.point);
            // Touches inside the pane's box, widened by 100 units on each side, pass through and
            // leave the search as it is.
            if (this.point.x >= FilterBar.this.scrollPane.x - 100f &&
                    this.point.x < FilterBar.this.scrollPane.x + FilterBar.this.scrollPane.width + 100f &&
                    this.point.y >= FilterBar.this.scrollPane.y - 100f &&
                    this.point.y < FilterBar.this.scrollPane.y + FilterBar.this.scrollPane.height + 100f) {

                return super.touchDown(event, x, y, pointer, button);
            }
            // An outside touch always drops focus and hides the keyboard. The search is fully
            // closed only when nothing matched or no text was typed, so a search that found items
            // stays on screen.
            game.mainScreen.stage.setKeyboardFocus(null);
            searchField.keyboard.show(false);
            if (filteredItems.size() == 0 || searchField.getText().equals("")) {
                scrollPane.setScrollPercentX(0.0F);
                searchButton.setChecked(false);
                searchField.setText("");
                listener.onFilterChanged();
            }
            // The listener removes itself, so it handles one outside touch per opening until the
            // button or the field adds it again.
            game.mainScreen.stage.removeListener(this);

            return super.touchDown(event, x, y, pointer, button);
        }
    };

    interface FilterListener {
        void onFilterChanged();
    }
}
