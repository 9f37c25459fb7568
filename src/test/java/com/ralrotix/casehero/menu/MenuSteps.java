/*
 * Shared menu-test steps: signIn brings a fresh game to a signed-in main screen with the first
 * dialogs closed, and screen reads one of MainScreen's private screen fields by reflection.
 */
package com.ralrotix.casehero.menu;

import com.firebase.ui.auth.IdpResponse;
import com.ralrotix.casehero.GameDriver;

/** Steps the menu tests share: sign in, a screen of the main screen. */
final class MenuSteps {
    /** Signs in as the sign-in flow would, then accepts the terms and the daily reward. */
    static void signIn(GameDriver d) {
        // IdpResponse.signIn stands in for the provider's answer; the two-second plays let the
        // sign-in and the reward dialog that follows it arrive.
        IdpResponse.signIn("u1", "Ann");
        d.play(2000);
        d.click("OK");
        d.click("Confirm");
        d.play(2000);
    }

    /** A MainScreen field that is not public (the screens it holds). */
    static Object screen(GameDriver d, String name) {
        try {
            java.lang.reflect.Field f = d.game().mainScreen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(d.game().mainScreen);
        } catch (ReflectiveOperationException e) {
            // Turns a field name that does not exist into an unchecked failure, so callers need no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }
}
