// Plain stand-in for libGDX's Base64Coder under its obfuscated name c_2: a = encodeString, b = decodeString (UTF-8).
package com.badlogic.gdx.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class c_2 {
    public static String a(String s) { return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8)); }

    public static String b(String s) { return new String(Base64.getDecoder().decode(s), StandardCharsets.UTF_8); }
}
