/*
 * Exercises the game's backend through whole starts driven by GameDriver, against the database the
 * game uses. It covers signing in and out, restoring cloud saves, the server version gate and
 * tagged reads. write plays the server by setting values directly, and the game sees them through
 * its listeners once frames are played. Several starts in one test share the device's files and
 * the database, so a later GameDriver sees what an earlier one saved.
 */
package com.ralrotix.casehero.backend;

import static com.ralrotix.casehero.GameDriver.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.GameDriver;
import com.ralrotix.casehero.ads.InstallationId;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.backend.entities.JackpotPlayerData;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    /** A start on this device; the consent is asked on the first one only. */
    private static GameDriver start() {
        GameDriver driver = new GameDriver();
        driver.playToMainScreen();
        // The consent shows only on a first start on this device, so it is answered only while its
        // button is visible.
        if (driver.texts().contains("YES, I AGREE")) driver.click("YES, I AGREE");
        return driver;
    }

    /** What a server, or another installation, writes. */
    private static void write(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
    }

    @Test
    public void signInCreatesTheUserRecordAndRunsTheQueuedActions() {
        GameDriver driver = start();
        driver.signIn("u1", "Ann");
        // The user record holds this installation's id and the name from the sign-in response.
        assertEquals(map("appId", InstallationId.getId(), "name", "Ann"), driver.read("users/u1/userData"));
        assertTrue(driver.texts().contains("Signed in as Ann"));
        assertFalse(driver.texts().contains("Sign in"));
        // queued on-signed-in actions: the EULA notice and the daily reward
        assertTrue(driver.texts().contains("EULA[#ff8f00]![]"));
        assertTrue(driver.texts().contains("Daily rewards"));
        // The save counts sign-ins, here 1 after the first.
        assertEquals(1, driver.game().gameState.gameData.getSignInCount());
    }

    @Test
    public void aSignedInPlayerIsSignedInAgainOnTheNextStartOnceTheMainScreenShows() {
        GameDriver first = start();
        first.signIn("u1", "Ann");
        first.click("OK");
        first.click("Confirm");
        // Moving the daily timestamp 30 hours back makes the daily reward due again on the next
        // start.
        write("users/u1/daily/timestamp", System.currentTimeMillis() - 30 * 3600_000L);

        GameDriver second = new GameDriver();
        second.playToMainScreen();
        assertEquals("u1", second.game().backend.userPaths.userId);
        // The second start signs in again by itself, raising the count to 2. It shows the daily
        // reward but not the EULA notice a second time.
        assertEquals(2, second.game().gameState.gameData.getSignInCount());
        assertTrue(second.texts().containsAll(Arrays.asList("Daily rewards", "Confirm")));
        assertFalse(second.texts().contains("EULA[#ff8f00]![]"));
    }

    @Test
    public void anotherInstallationTakingTheAccountSignsThisOneOut() {
        GameDriver driver = start();
        driver.signIn("u1", "Ann");
        driver.click("OK");
        driver.click("Confirm");
        driver.click("Settings");
        // Another installation's id written into the record signs this one out: after a few frames
        // userPaths is null and a notice tells the player.
        write("users/u1/userData/appId", "other-phone");
        driver.play(300);
        assertNull(driver.game().backend.userPaths);
        assertTrue(driver.texts().contains("Sign out[#ff8f00]![]"));
        driver.click("OK");
        assertTrue(driver.texts().contains("Not signed in"));
        // Cloud save then asks the player to sign in.
        driver.click("Cloud save");
        assertTrue(driver.texts().contains("Sign in to use Cloud save."));
    }

    @Test
    public void aServerVersionAboveTheInstalledOneGatesTheMarketplace() {
        GameDriver driver = start();
        driver.signIn("u1", "Ann");
        driver.click("OK");
        driver.click("Confirm");
        assertEquals(Integer.valueOf(1), driver.game().backend.version);
        write("version", 2);
        driver.play(300);
        driver.click("Marketplace");
        // With the server version above the installed one, Marketplace shows an update message
        // instead of its contents, and writing 1 back lifts the gate.
        assertTrue(driver.texts().contains("Update the game to use Marketplace."));
        assertFalse(driver.texts().contains("My items"));
        write("version", 1);
        driver.play(300);
        driver.click("Marketplace");
        assertTrue(driver.texts().contains("My items"));
    }

    @Test
    public void aFailedSignInActivityIsReported() {
        GameDriver driver = start();
        driver.click("Settings");
        driver.click("Sign in");
        ShadowActivity activity = shadowOf(driver.launcher);
        // IdpResponse.error(1) gives the no-connection toast, while a cancelled result with no
        // response gives the general error toast.
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, IdpResponse.error(1));
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        driver.click("Sign in");
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("There was an error", ShadowToast.getTextOfLatestToast());
        driver.play(500);
        // Neither failure signs the player in.
        assertNull(driver.game().backend.userPaths);
        assertTrue(driver.texts().contains("Not signed in"));
    }

    @Test
    public void aNewInstallationRestoresTheCloudSave() {
        // The server side is prepared before the start: a record from another installation with a
        // save of cash, experience, coins and one item.
        write("users/u1", map(
                "userData", map("appId", "old-phone", "name", "Ann"),
                "savedData", map("cash", 250.0, "exp", 130, "heroCoins", 40, "items", map("0", map("id", 364)))));
        GameDriver driver = start();
        driver.signIn("u1", "Ann");
        CaseHeroGame game = driver.game();
        assertEquals(250f, game.gameState.cash.getValue(), 0);
        assertEquals(130, game.gameState.exp.getValue());
        assertEquals(40, game.gameState.heroCoins.getValue());
        assertEquals(1, game.gameState.inventory.getItems().size());
        assertEquals(364, game.gameState.inventory.getItems().get(0).getId());
        // The restore claims the account for this installation and removes the items from the
        // cloud save, now that they are in the local inventory.
        assertEquals(InstallationId.getId(), driver.read("users/u1/userData/appId"));
        assertNull(driver.read("users/u1/savedData/items"));
        assertTrue(driver.texts().containsAll(Arrays.asList("Silver III", "40")));
        driver.click("OK");
        driver.click("Confirm");
        driver.click("Inventory");
        // The inventory screen lists the restored item as well.
        assertEquals(1, game.mainScreen.inventory.items.size());
    }

    @Test
    public void aRestoreWithoutSavedDataStartsFromFiveCashAndOneWithoutItemsTellsOfTheLostSave() throws Exception {
        // u2 has a record but no save, and u3 has a save without items.
        write("users/u2/userData", map("appId", "old-phone", "name", "Bo"));
        write("users/u3", map("userData", map("appId", "old-phone", "name", "Cy"),
                "savedData", map("cash", 80.0, "exp", 3, "heroCoins", 2)));
        GameDriver first = start();
        first.game().gameState.setCash(900f);
        first.game().gameState.inventory.getItems().add(new InvItemData(364));
        first.signIn("u2", "Bo");
        // Signing in as u2 drops the local 900 cash and item and starts over at 5 cash, and no
        // lost-save notice shows.
        assertEquals(5f, first.game().gameState.cash.getValue(), 0);
        assertTrue(first.game().gameState.inventory.getItems().isEmpty());
        assertFalse(first.texts().contains("Save not found[#ff8f00]![]"));
        first.flush();

        // Clearing the current user makes the next start begin signed out, so it can sign in as
        // u3.
        FirebaseAuth.getInstance().updateCurrentUser(null);
        GameDriver second = start();
        second.signIn("u3", "Cy");
        assertEquals(80f, second.game().gameState.cash.getValue(), 0);
        assertEquals(2, second.game().gameState.heroCoins.getValue());
        // A save without items is still restored, but the notice tells of a lost save.
        assertTrue(second.texts().contains("Save not found[#ff8f00]![]"));
    }

    @Test
    public void aTaggedReadOfJackpotEntriesHeldAsAListGivesEachEntry() {
        GameDriver driver = start();
        // The entries are written as a list rather than as a map keyed by id.
        write("jackpot/low/players", Arrays.asList(map("name", "Ann", "itemsWorth", 5.0, "items", Arrays.asList(map("id", 364)))));
        final Object[] got = {null};
        // With the jackpotList tag, getWithTag delivers the whole list, each element as a
        // JackpotPlayerData.
        driver.game().backend.api.getWithTag("jackpot/low/players", JackpotPlayerData.class, new DatabaseManager.ValueCallback() {
            @Override public void onValue(Object value, String key) { got[0] = value; }
            @Override public void onFailure() { }
        }, "jackpotList");
        // The callback runs during these frames, so got is read only after them.
        driver.play(100);
        JackpotPlayerData ann = ((List<JackpotPlayerData>) got[0]).get(0);
        // Name, worth and item id all come through the typed entry, with itemsWorth read back as a
        // float.
        assertEquals(Arrays.asList("Ann", 5f, 364), Arrays.asList(ann.getName(), ann.getItemsWorth(), ann.getItems().get(0).getId()));
    }
}
