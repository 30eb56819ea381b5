package com.jalvetro.dlna.app.command2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The touch pad's skin, kept across runs in a file of the app's storage. A preset is staged by
 * load() and taken by loadBitmap(); each call hands out a fresh Bitmap, since the screen recycles
 * what it gets.
 */
public final class BackgroundLoader {

    private static BackgroundLoader instance;

    private final File file;

    private Bitmap staged;

    private BackgroundLoader(Context context) {
        file = new File(context.getApplicationContext().getFilesDir(), "remote_background.png");
    }

    public static synchronized BackgroundLoader getInstance(Context context) {
        if (instance == null) {
            instance = new BackgroundLoader(context);
        }
        return instance;
    }

    /** The saved skin, or null. */
    public synchronized Bitmap loadBackground() {
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    /** Stages a preset until the choice is confirmed. */
    public synchronized void load(Bitmap bitmap) {
        staged = bitmap;
    }

    /** Saves the staged preset and returns a copy of it; null when none was staged. */
    public synchronized Bitmap loadBitmap() {
        if (staged == null) {
            return null;
        }
        setBitmap(staged);
        staged = null;
        return loadBackground();
    }

    /** Saves bitmap as the skin. */
    public synchronized void setBitmap(Bitmap bitmap) {
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
