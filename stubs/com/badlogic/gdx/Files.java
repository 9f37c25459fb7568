// Plain stand-in for libGDX's Files: b(path)=internal (Android assets), c(path)=local (app files dir).
package com.badlogic.gdx;

public interface Files {
    com.badlogic.gdx.c.a_2 b(String path);
    com.badlogic.gdx.c.a_2 c(String path);
}
