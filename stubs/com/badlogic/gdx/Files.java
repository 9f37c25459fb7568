// Plain stand-in for libGDX's Files: internal (Android assets) and local (app files dir) file handles.
package com.badlogic.gdx;

public interface Files {
    com.badlogic.gdx.files.FileHandle internal(String path);
    com.badlogic.gdx.files.FileHandle local(String path);
}
