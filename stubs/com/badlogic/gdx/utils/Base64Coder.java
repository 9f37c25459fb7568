// Plain stand-in for libGDX's Base64Coder: encodeString and decodeString (UTF-8).
package com.badlogic.gdx.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class Base64Coder {
    public static String encodeString(String s) { return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8)); }

    public static String decodeString(String s) { return new String(Base64.getDecoder().decode(s), StandardCharsets.UTF_8); }
}
