/*
 * Process-wide key/value cache backed by one file per key inside a folder of the app's cache
 * directory. The first call to get creates the single instance, and every later call returns it,
 * whatever context is passed. Each put turns the value into bytes (UTF-8 text or PNG) and hands
 * them to write. Each get reads the whole file back through read and then decodes it. Strings and
 * bitmaps share one key space, so reading a key as the other type gives garbled text or a null
 * bitmap.
 */
package com.melveren.yongche.model.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Disk cache under the app's cache folder: one file per key, holding a string as UTF-8 text or a
 * bitmap as PNG. A key that was never put, or whose file is gone, reads as null.
 */
public class ACache {
    /**
     * Set once, under the class lock, in get; its folder comes from the first caller's context.
     */
    private static ACache instance;
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static synchronized ACache get(Context context) {
        if (instance == null) {
            File dir = new File(context.getCacheDir(), "ACache");
            // Creates the folder on first use; mkdirs does nothing when it already exists.
            dir.mkdirs();
            instance = new ACache(dir);
        }
        return instance;
    }

    /**
     * The file name is the URL-encoded key, so any key text is allowed.
     */
    private File fileOf(String key) {
        try {
            // Example: the key "user/info" becomes the file "user%2Finfo", so a slash never
            // creates a subfolder.
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public void put(String key, String value) {
        // A null value deletes the key's file instead of writing, so a later get returns null.
        if (value == null) {
            remove(key);
            return;
        }
        write(fileOf(key), value.getBytes(java.nio.charset.Charset.forName("UTF-8")));
    }

    public void put(String key, Bitmap value) {
        if (value == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect on the bytes produced.
        value.compress(Bitmap.CompressFormat.PNG, 100, out);
        write(fileOf(key), out.toByteArray());
    }

    public String getAsString(String key) {
        byte[] data = read(fileOf(key));
        // read returns null for a missing or unreadable file, and that null passes straight
        // through.
        return data == null ? null : new String(data, java.nio.charset.Charset.forName("UTF-8"));
    }

    public Bitmap getAsBitmap(String key) {
        byte[] data = read(fileOf(key));
        // decodeByteArray returns null when the bytes are not an image, for example a key last
        // written as a string.
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public void remove(String key) {
        // Removing a key that has no file does nothing, and the result of delete is ignored.
        fileOf(key).delete();
    }

    /**
     * Deletes only the files directly in the cache folder. listFiles returns null when the folder
     * cannot be listed, and then nothing is deleted.
     */
    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /**
     * Overwrites any earlier file for the key. On an I/O error the partial file is deleted, so a
     * later read sees a missing key instead of truncated data; the caller is not told of the
     * failure.
     */
    private static void write(File file, byte[] data) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
        } catch (IOException e) {
            file.delete();
        } finally {
            // Runs in finally even if opening the file failed, in which case out is still null.
            close(out);
        }
    }

    private static byte[] read(File file) {
        // A missing file gives null without opening a stream.
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4 KB chunks until read returns -1 at end of file, holding the whole content
            // in memory before returning it.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            // A read failure is treated the same as a missing key.
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Close helper that accepts null and swallows close errors, so cleanup never throws out of
     * write or read.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
