// Plain stand-in for libGDX's FileHandle (obfuscated c.a_2): internal = the Android assets, local = the app's files dir.
package com.badlogic.gdx.c;

import android.content.res.AssetManager;
import com.badlogic.gdx.utils.j;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class a_2 {
    private final String path;
    private final AssetManager assets;
    private final File file;

    /** An internal (asset) file. */
    public a_2(AssetManager assets, String path) { this.assets = assets; this.path = path; this.file = null; }

    /** A local file. */
    public a_2(File file, String path) { this.assets = null; this.file = file; this.path = path; }

    public String path() { return path; }

    public String name() { return path.substring(path.lastIndexOf('/') + 1); }

    public a_2 sibling(String name) {
        String dir = path.lastIndexOf('/') < 0 ? "" : path.substring(0, path.lastIndexOf('/') + 1);
        return file != null ? new a_2(new File(file.getParentFile(), name), dir + name) : new a_2(assets, dir + name);
    }

    public InputStream read() {
        try {
            return file != null ? new FileInputStream(file) : assets.open(path);
        } catch (IOException e) {
            throw new j("File not found: " + path, e);
        }
    }

    /** exists */
    public boolean e() {
        if (file != null) return file.exists();
        try { assets.open(path).close(); return true; } catch (IOException e) { return false; }
    }

    /** readString */
    public String o() {
        try (InputStream in = read()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new j("Error reading file: " + path, e);
        }
    }

    /** writeString (overwrites) */
    public void d(String text) {
        if (file == null) throw new j("Cannot write to an internal file: " + path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new j("Error writing file: " + path, e);
        }
    }

    /** moveTo */
    public void a(a_2 dest) {
        if (file == null || dest.file == null) throw new j("Cannot move an internal file: " + path);
        if (dest.file.exists() && !dest.file.delete() || !file.renameTo(dest.file)) throw new j("Error moving " + path + " to " + dest.path);
    }

    @Override public String toString() { return path; }
}
