// Plain stand-in for libGDX's InternalFileHandleResolver: names resolve to internal files.
package com.badlogic.gdx.assets.loaders.resolvers;

import com.badlogic.gdx.Gdx;

public class InternalFileHandleResolver {
    public com.badlogic.gdx.files.FileHandle resolve(String fileName) { return Gdx.files.internal(fileName); }
}
