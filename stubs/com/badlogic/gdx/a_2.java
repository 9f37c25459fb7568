// Plain stand-in for libGDX's Application under its obfuscated name; a_3 holds the ApplicationType constants.
package com.badlogic.gdx;

public interface a_2 {
    final class a_3 {
        public static final Application.ApplicationType a = Application.ApplicationType.a;
        public static final Application.ApplicationType f = Application.ApplicationType.f;
    }
}
