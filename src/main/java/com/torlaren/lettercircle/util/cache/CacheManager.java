/*
 * Each key is a file name in a CacheManager folder under the app's cache dir, and each file holds
 * one Java-serialized object. The single instance is built from the application context, and every
 * method is synchronized on it, so puts and gets through it do not interleave.
 */
package com.torlaren.lettercircle.util.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps Serializable objects in the app's cache folder, one file per key, so they outlive the
 * process. A missing or unreadable entry reads as null.
 */
public class CacheManager {

    private static CacheManager instance;
    private final File dir;

    private CacheManager(Context context) {
        dir = new File(context.getCacheDir(), "CacheManager");
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * A null value removes the entry.
     */
    public synchronized void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        // The folder is made again on each put because the system may clear the cache dir while
        // the app is running.
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            // FileOutputStream has already truncated any older entry, so a failed write deletes
            // the partial file and the key then reads as null.
            remove(key);
        }
    }

    public synchronized Object get(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized void remove(String key) {
        new File(dir, key).delete();
    }
}
