// Plain stand-in for libGDX's InternalFileHandleResolver (obfuscated a.a.a.a_2): names resolve to internal files.
package com.badlogic.gdx.a.a.a;

import com.badlogic.gdx.Gdx;

public class a_2 {
    public com.badlogic.gdx.c.a_2 resolve(String fileName) { return Gdx.files.b(fileName); }
}
