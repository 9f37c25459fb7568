// Plain stand-in for libGDX's Gdx: the global handles, set by AndroidApplication.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
    public static Application app;
    public static Files files;
    public static Graphics graphics;
    public static Input input;
    public static Net net;
    public static GL20 gl;
}
