// Plain stand-in for libGDX's FileHandle: internal = the Android assets, local = the app's files dir.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileHandle {
    private final String path;
    private final AssetManager assets;
    private final File file;

    /** An internal (asset) file. */
    public FileHandle(AssetManager assets, String path) { this.assets = assets; this.path = path; this.file = null; }

    /** A local file. */
    public FileHandle(File file, String path) { this.assets = null; this.file = file; this.path = path; }

    public String path() { return path; }

    public String name() { return path.substring(path.lastIndexOf('/') + 1); }

    public FileHandle sibling(String name) {
        String dir = path.lastIndexOf('/') < 0 ? "" : path.substring(0, path.lastIndexOf('/') + 1);
        return file != null ? new FileHandle(new File(file.getParentFile(), name), dir + name) : new FileHandle(assets, dir + name);
    }

    public InputStream read() {
        try {
            return file != null ? new FileInputStream(file) : assets.open(path);
        } catch (IOException e) {
            throw new GdxRuntimeException("File not found: " + path, e);
        }
    }

    public boolean exists() {
        if (file != null) return file.exists();
        try { assets.open(path).close(); return true; } catch (IOException e) { return false; }
    }

    public String readString() {
        try (InputStream in = read()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + path, e);
        }
    }

    /** Overwrites the file. */
    public void writeString(String text) {
        if (file == null) throw new GdxRuntimeException("Cannot write to an internal file: " + path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new GdxRuntimeException("Error writing file: " + path, e);
        }
    }

    public void moveTo(FileHandle dest) {
        if (file == null || dest.file == null) throw new GdxRuntimeException("Cannot move an internal file: " + path);
        // A failed rename is an error here; libGDX then falls back to copying the file to the
        // destination and deleting the source.
        if (dest.file.exists() && !dest.file.delete() || !file.renameTo(dest.file)) throw new GdxRuntimeException("Error moving " + path + " to " + dest.path);
    }

    @Override public String toString() { return path; }
}
