package com.jalvetro.dlna.app.command2;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvetro.dlna.app.MsiApplication;
import com.jalvetro.dlna.media.FileDownloader;

import java.io.File;

/**
 * The item last played in sync (index and name), so a reopened list shows it; save() keeps it
 * across runs (prefs "app_settings").
 */
public final class AppSettings {

    private static final AppSettings instance = new AppSettings();

    private static boolean loaded;

    private static int playIndex = -1;

    private static String playingName;

    private AppSettings() {
    }

    private static SharedPreferences prefs() {
        return MsiApplication.getInstance().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /** The settings, read back from the last save() when nothing is current. */
    public static synchronized AppSettings getInstance() {
        if (!loaded) {
            SharedPreferences prefs = prefs();
            playIndex = prefs.getInt("play_index", -1);
            playingName = prefs.getString("playing_name", null);
            loaded = true;
        }
        return instance;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public String getPlayingName() {
        return playingName;
    }

    public static synchronized void setCurrent(int index, String name) {
        playIndex = index;
        playingName = name;
        loaded = true;
    }

    /** Forgets the current item; the next getInstance() reads the saved one. */
    public static synchronized void reset() {
        playIndex = -1;
        playingName = null;
        loaded = false;
    }

    /** The played item's cache is gone: nothing is current, nor read back. */
    public static synchronized void resetCacheState() {
        playIndex = -1;
        playingName = null;
        loaded = true;
    }

    /** Deletes the downloaded media. */
    public static void clearCache() {
        delete(new File(FileDownloader.cacheDir));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
                child.delete();
            }
        }
    }

    public static synchronized void save() {
        if (loaded) {
            prefs().edit().putInt("play_index", playIndex).putString("playing_name", playingName).commit();
        }
    }
}
