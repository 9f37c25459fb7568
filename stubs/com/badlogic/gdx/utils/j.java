// Plain stand-in for libGDX's GdxRuntimeException under its obfuscated name j.
package com.badlogic.gdx.utils;

public class j extends RuntimeException {
    public j(String message) { super(message); }
    public j(String message, Throwable cause) { super(message, cause); }
}
