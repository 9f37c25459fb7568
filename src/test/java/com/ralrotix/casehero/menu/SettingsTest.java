package com.ralrotix.casehero.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.firebase.ui.auth.IdpResponse;
import com.ralrotix.casehero.GameDriver;
import com.ralrotix.casehero.widgets2.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void theSoundSwitchIsSaved() throws Exception {
        GameDriver d = MenuSteps.start();
        d.click("Settings");
        d.click("Sounds");
        assertFalse(Settings.enabled);
        d.game().gameState.executor.submit(() -> { }).get();

        GameDriver next = new GameDriver();
        next.playToMainScreen();
        assertFalse(next.game().gameState.gameData.isSoundEnabled());
        next.click("Settings");
        next.click("Sounds");
        assertTrue(Settings.enabled);
        assertTrue(next.game().gameState.gameData.isSoundEnabled());
    }

    @Test
    public void theSignInButtonOpensTheSignInFlowUntilItSucceeds() {
        GameDriver d = MenuSteps.start();
        d.click("Settings");
        ShadowActivity activity = shadowOf(d.launcher);
        d.click("Sign in");
        ShadowActivity.IntentForResult flow = activity.getNextStartedActivityForResult();
        assertEquals(1002, flow.requestCode);
        activity.receiveResult(flow.intent, Activity.RESULT_CANCELED, IdpResponse.error(1));
        d.play(500);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertTrue(d.texts().contains("Not signed in"));

        d.click("Sign in");
        flow = activity.getNextStartedActivityForResult();
        activity.receiveResult(flow.intent, Activity.RESULT_OK, IdpResponse.signIn("u1", "Ann"));
        d.play(2000);
        assertTrue(d.texts().contains("Signed in as Ann"));
        assertFalse(d.texts().contains("Sign in"));
    }
}
