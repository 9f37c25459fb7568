package com.ralrotix.casehero.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ralrotix.casehero.GameDriver;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedeemCodeTest {
    @Test
    public void aCodeTheServerWroteGivesItsItemOnce() throws Exception {
        GameDriver d = MenuSteps.start();
        MenuSteps.signIn(d);
        FirebaseDatabase.a().a("promoCodes/GIFT1").a(item(5, 2));
        d.click("Redeem code");
        redeem(d, "GIFT1");

        assertTrue(d.texts().contains("[#ff8f00]You received[]!"));
        assertEquals(1, d.game().screenManager.spinWheel.items.size());
        assertEquals(2, d.game().screenManager.spinWheel.items.get(0).toData().getExt());
        assertEquals(Collections.singletonList(5), MenuSteps.savedIds(d));
        assertNull(read(d, "promoCodes/GIFT1"));
        assertEquals("", ((RedeemCodeScreen) MenuSteps.screen(d, "rankings")).codeField.t());
    }

    @Test
    public void aListCodeGivesEveryItemAndAUsedOrUnknownCodeShowsTheError() throws Exception {
        GameDriver d = MenuSteps.start();
        MenuSteps.signIn(d);
        FirebaseDatabase.a().a("promoCodes/PAmCK").a(Arrays.asList(item(5, 0), item(6, 1)));
        d.click("Redeem code");
        redeem(d, "PA.CK");
        assertEquals(Arrays.asList(5, 6), MenuSteps.savedIds(d));
        assertNull(read(d, "promoCodes/PAmCK"));
        d.click("Proceed");

        redeem(d, "PA.CK");
        assertTrue(d.texts().toString(), d.texts().contains("This code was already used."));
        assertEquals(2, d.game().screenManager.spinWheel.items.size());
    }

    private static Map<String, Object> item(int id, int ext) {
        Map<String, Object> item = new HashMap<>();
        item.put("id", id);
        item.put("ext", ext);
        return item;
    }

    private static void redeem(GameDriver d, String code) {
        MenuSteps.tap(d, ((RedeemCodeScreen) MenuSteps.screen(d, "rankings")).codeField);
        for (char c : code.toCharArray()) Gdx.input.g().keyTyped(c);
        d.click("Redeem");
        d.play(500);
    }

    private static Object read(GameDriver d, String path) {
        Object[] value = {"unread"};
        FirebaseDatabase.a().a(path).b(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) { value[0] = snapshot.a(); }
            @Override public void onCancelled(DatabaseError error) { }
        });
        d.play(100);
        return value[0];
    }
}
