/*
 * Two stateless static calls wrap libGDX Base64Coder in each direction; neither one parses or
 * validates the JSON text.
 */
package com.ralrotix.casehero.widgets2;

import com.badlogic.gdx.utils.Base64Coder;

/**
 * The save files' encoding: the JSON text as Base64, which decode turns back into the JSON.
 */
public final class SaveFileReader {
    public static String encode(String json) {
        return Base64Coder.encodeString(json);
    }

    public static String decode(String text) {
        return Base64Coder.decodeString(text);
    }
}
