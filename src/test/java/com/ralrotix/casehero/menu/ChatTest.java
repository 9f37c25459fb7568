/*
 * Drives the chat window through GameDriver and checks it against the shared chat/en room in the
 * Realtime Database. post plays another player's client, type finds the chat input, and messages
 * reads back what the window shows. Both tests sign in through MenuSteps first, because the chat
 * only opens for a signed-in player.
 */
package com.ralrotix.casehero.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.google.firebase.database.FirebaseDatabase;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.GameDriver;
import com.ralrotix.casehero.widgets.EmojiLabel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /** What another player's client writes into the room. */
    private static void post(String key, String uid, String name, String text) {
        // The map carries uid, name and text, the same fields the first test expects from the
        // game's own sent message.
        Map<String, Object> m = new HashMap<>();
        m.put("uid", uid);
        m.put("name", name);
        m.put("text", text);
        // setValue replaces whatever is stored at chat/en/key, so reusing a key overwrites that
        // message rather than adding a second one.
        FirebaseDatabase.getInstance().getReference("chat/en/" + key).setValue((Object) m);
    }

    /** Taps the chat's input (the window is the stage's last actor) and types. */
    private static TextField type(GameDriver d, String text) {
        List<TextField> fields = d.actors(TextField.class);
        // Takes the last TextField because the chat window sits last on the stage; if no TextField
        // were shown, the get would throw.
        TextField input = fields.get(fields.size() - 1);
        d.type(input, text);
        return input;
    }

    private static List<String> messages(GameDriver d) {
        List<String> shown = new ArrayList<>();
        // libGDX's Label.toString puts the actor's name and ": " before the text, so cutting after
        // the first ": " leaves the shown message, such as "[#ff8f00]Ann[]: hello all", with its
        // own ": " kept.
        for (EmojiLabel label : d.actors(EmojiLabel.class)) shown.add(label.toString().substring(label.toString().indexOf(": ") + 2));
        return shown;
    }

    @Test
    public void aSignedInPlayerSendsAMessageAndSeesOthers() {
        GameDriver d = GameDriver.agreed();
        MenuSteps.signIn(d);
        d.click("Chat");
        TextField input = type(d, "hello all");
        d.click("Confirm");
        d.play(200);

        Map<?, ?> room = (Map<?, ?>) d.read("chat/en");
        // Exactly one child: the send writes a single new entry and nothing else goes into the
        // room.
        assertEquals(1, room.size());
        Map<String, Object> sent = new HashMap<>();
        sent.put("uid", "u1");
        sent.put("name", "Ann");
        sent.put("text", "hello all");
        assertEquals(sent, room.values().iterator().next());
        // The input is expected to be emptied once the message has been sent.
        assertEquals("", input.getText());

        // A message written straight into the database must reach the open window through its
        // listener, after Ann's own message.
        post("zz", "u2", "Other", "hi Ann");
        d.play(200);
        assertEquals(List.of("[#ff8f00]Ann[]: hello all", "[#ff8f00]Other[]: hi Ann"), messages(d));
    }

    @Test
    public void chatNeedsSignInShowsTheLast50UnblockedAndSendsNoBlankText() {
        GameDriver d = GameDriver.agreed();
        CaseHeroGame g = d.game();
        d.click("Chat");
        assertTrue(d.texts().contains(g.texts.translateFormat("requirement_sign_in", g.texts.translate("menu_chat"))));
        assertFalse(d.texts().contains("[#ff8f00]EN[]"));

        MenuSteps.signIn(d);
        // Writes keys m10 to m60, 51 messages, all by u2 except m30, which comes from u9.
        for (int i = 10; i <= 60; i++) post("m" + i, i == 30 ? "u9" : "u2", "P" + i, "text " + i);
        g.gameState.gameData.setBlockedPlayers(new HashMap<>(Collections.singletonMap("u9", "P30")));
        d.click("Chat");
        d.play(200);
        List<String> shown = messages(d);
        // The window keeps the last 50 messages, m11 to m60, and hides the one from blocked u9, so
        // 50 − 1 = 49 remain, starting with P11.
        assertEquals(49, shown.size());
        assertEquals("[#ff8f00]P11[]: text 11", shown.get(0));
        assertFalse(shown.contains("[#ff8f00]P30[]: text 30"));

        type(d, "   ");
        d.click("Confirm");
        // Whitespace only is not sent, so the room still holds the 51 posted entries.
        assertEquals(51, ((Map<?, ?>) d.read("chat/en")).size());
    }
}
