/*
 * Tests the sticker applier opened from a weapon's popup: stickers picked from the table move into
 * the weapon's slots, Apply commits them and Cancel drops the edit. An applied sticker leaves the
 * inventory and becomes part of the weapon's value and saved record, while one taken off is gone
 * for good.
 */
package com.ralrotix.casehero.caseopening;

import static com.ralrotix.casehero.caseopening.Inventories.give;
import static com.ralrotix.casehero.caseopening.Inventories.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralrotix.casehero.GameDriver;
import com.ralrotix.casehero.item.Weapon;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    // Catalog: 90 Famas (blue, $1.38); stickers 391 ($2.25), 392 ($1.72), 393, 394.

    @Test
    public void anAppliedStickerLeavesTheInventoryForTheWeaponAndRemovingItDestroysIt() throws Exception {
        GameDriver driver = GameDriver.agreed();
        Weapon famas = (Weapon) give(driver, 90);
        give(driver, 391, 392);
        driver.click("Inventory");
        StickerApplier applier = driver.game().mainScreen.inventory.stickerApplier;

        driver.click(tile(driver, famas));
        driver.click("Apply stickers");
        // The first child of the sticker table is sticker 391.
        driver.click(applier.stickerTable.children.get(0));
        driver.click("Apply");

        assertEquals(391, famas.stickers[0].itemId);
        // The weapon's value now includes the sticker: 1.38 + 2.25 = 3.63.
        assertTrue(driver.texts().contains("$[#ff8f00]3.63[]"));
        // Sticker 391 leaves the saved inventory and is stored on the weapon's record instead.
        assertEquals(Arrays.asList(90, 392), driver.savedIds());
        assertEquals(Arrays.asList(391), driver.game().gameState.inventory.getItems().get(0).getStickers());

        driver.click(tile(driver, famas));
        driver.click("Apply stickers");
        // Clicking a filled slot takes its sticker off, and after Apply it does not return to the
        // inventory.
        driver.click(applier.slotPanel.children.get(0));
        driver.click("Apply");

        // With every sticker removed, the array is empty and the value falls back to 1.38.
        assertEquals(0, famas.stickers.length);
        assertEquals(1.38f, famas.getValue(), 0.001f);
        assertEquals(Arrays.asList(90, 392), driver.savedIds());
    }

    @Test
    public void aWeaponTakesThreeStickersAPlacedOneGoesBackAndCancelKeepsEverything() throws Exception {
        GameDriver driver = GameDriver.agreed();
        Weapon famas = (Weapon) give(driver, 90);
        give(driver, 391, 392, 393, 394);
        driver.click("Inventory");
        StickerApplier applier = driver.game().mainScreen.inventory.stickerApplier;
        driver.click(tile(driver, famas));
        driver.click("Apply stickers");

        // Four picks fill only three slots, so the fourth sticker stays in the table.
        for (int i = 0; i < 4; i++) driver.click(applier.stickerTable.children.get(0));
        assertEquals(3, applier.slotPanel.children.size);
        assertEquals(1, applier.stickerTable.children.size);
        // Clicking a slot puts its sticker back into the table, leaving 2 in slots and 2 in the
        // table.
        driver.click(applier.slotPanel.children.get(0));
        assertEquals(2, applier.slotPanel.children.size);
        assertEquals(2, applier.stickerTable.children.size);
        // The edit works on editedWeapon rather than on the weapon itself.
        assertEquals(2, applier.editedWeapon.stickers.length);

        driver.click("Cancel");
        // After Cancel the weapon's stickers are still null and all five items stay saved.
        assertNull(famas.stickers);
        assertEquals(Arrays.asList(90, 391, 392, 393, 394), driver.savedIds());
    }
}
