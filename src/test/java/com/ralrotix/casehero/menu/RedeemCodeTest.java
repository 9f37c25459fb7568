/*
 * Checks the Redeem code screen against promoCodes in the database. A code's node holds one item
 * or a list of items. redeem types into the screen's private codeField, reached through
 * MenuSteps.screen, and then presses Redeem. A code is deleted once used, so a second try finds
 * nothing and shows the error.
 */
package com.ralrotix.casehero.menu;

import static com.ralrotix.casehero.GameDriver.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.database.FirebaseDatabase;
import com.ralrotix.casehero.GameDriver;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedeemCodeTest {
    @Test
    public void aCodeTheServerWroteGivesItsItemOnce() throws Exception {
        GameDriver d = GameDriver.agreed();
        MenuSteps.signIn(d);
        // The code's node holds a single item, with id 5 and ext 2, written as the server would
        // write it.
        FirebaseDatabase.getInstance().getReference("promoCodes/GIFT1").updateChildren(map("id", 5, "ext", 2));
        d.click("Redeem code");
        redeem(d, "GIFT1");

        assertTrue(d.texts().contains("[#ff8f00]You received[]!"));
        assertEquals(1, d.game().mainScreen.inventory.items.size());
        assertEquals(2, d.game().mainScreen.inventory.items.get(0).toData().getExt());
        // Exactly one item, id 5, keeps its ext and is saved, the node is removed, and the field
        // is cleared for the next code.
        assertEquals(Collections.singletonList(5), d.savedIds());
        assertNull(d.read("promoCodes/GIFT1"));
        assertEquals("", ((RedeemCodeScreen) MenuSteps.screen(d, "redeemCode")).codeField.getText());
    }

    @Test
    public void aListCodeGivesEveryItemAndAUsedOrUnknownCodeShowsTheError() throws Exception {
        GameDriver d = GameDriver.agreed();
        MenuSteps.signIn(d);
        // The code's node holds a list of two items; the test expects the typed "PA.CK" to be
        // looked up under the key "PAmCK", since Realtime Database keys cannot contain '.'.
        FirebaseDatabase.getInstance().getReference("promoCodes/PAmCK").setValue(Arrays.asList(map("id", 5, "ext", 0), map("id", 6, "ext", 1)));
        d.click("Redeem code");
        redeem(d, "PA.CK");
        assertEquals(Arrays.asList(5, 6), d.savedIds());
        assertNull(d.read("promoCodes/PAmCK"));
        d.click("Proceed");

        // The node was deleted by the first redeem, so the same code shows the used-code error and
        // the inventory stays at 2.
        redeem(d, "PA.CK");
        assertTrue(d.texts().toString(), d.texts().contains("This code was already used."));
        assertEquals(2, d.game().mainScreen.inventory.items.size());
    }

    private static void redeem(GameDriver d, String code) {
        d.type(((RedeemCodeScreen) MenuSteps.screen(d, "redeemCode")).codeField, code);
        d.click("Redeem");
        // Half a second of play lets the database read and the reward dialog finish.
        d.play(500);
    }
}
