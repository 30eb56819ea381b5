/*
 * Keeps video break points in one SharedPreferences string, a JSON list of VideoBreakPointString,
 * with each preview image stored as Base64 PNG text. Each public method reloads the whole list,
 * changes it in memory and writes it all back with commit(). These methods hold the instance lock,
 * so calls through the single instance don't interleave. Saving first removes any stored entry
 * with the same file path, so a save replaces the older entry instead of adding a second one.
 */
package com.jalvetro.dlna.app.command2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.gson.Gson;
import com.jalvetro.dlna.model.VideoBreakPointDataModel;
import com.jalvetro.dlna.model.VideoBreakPointString;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's video break points, kept across runs (prefs "breakpoints", one JSON list); a
 * saved break point replaces the one of the same file path.
 */
public final class BreakPointManager {

    private static BreakPointManager instance;

    private final SharedPreferences prefs;

    private BreakPointManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("breakpoints", Context.MODE_PRIVATE);
    }

    public static synchronized BreakPointManager getInstance(Context context) {
        if (instance == null) {
            instance = new BreakPointManager(context);
        }
        return instance;
    }

    /**
     * With nothing saved, the default "[]" decodes to an empty list, so the callers can iterate
     * and add without a null check.
     */
    private List<VideoBreakPointString> load() {
        return new Gson().fromJson(prefs.getString("list", "[]"),
                new BreakPointListTypeToken(this).getType());
    }

    private void store(List<VideoBreakPointString> list) {
        prefs.edit().putString("list", new Gson().toJson(list)).commit();
    }

    public synchronized List<VideoBreakPointDataModel> getAllBreakPoints() {
        List<VideoBreakPointDataModel> result = new ArrayList<VideoBreakPointDataModel>();
        for (VideoBreakPointString s : load()) {
            // A break point saved without a preview holds empty text, which decodes to zero bytes;
            // the length check then gives a null preview instead of attempting a decode.
            byte[] image = Base64.decode(s.getPreviewBitmapString(), Base64.DEFAULT);
            Bitmap preview = image.length == 0 ? null : BitmapFactory.decodeByteArray(image, 0, image.length);
            result.add(new VideoBreakPointDataModel(s.getFileName(), s.getFilePath(), s.getStartPos(), s.getDuration(), preview));
        }
        return result;
    }

    /** Saves each break point; returns how many were saved. */
    public synchronized long saveBreakPoints(List<VideoBreakPointDataModel> breakPoints) {
        List<VideoBreakPointString> list = load();
        for (VideoBreakPointDataModel model : breakPoints) {
            // If two models share a path, the second removes the first, so the later one wins,
            // while the returned count still includes both.
            removePath(list, model.getFilePath());
            list.add(new VideoBreakPointString(model.getFileName(), model.getFilePath(), model.getStartPos(),
                    model.getDuration(), BitmapCodec.bitmapToString(model.getPreviewBitmap())));
        }
        store(list);
        return breakPoints.size();
    }

    /** Deletes the break points of those files; returns how many were deleted. */
    public synchronized long deleteBreakPoints(List<VideoBreakPointDataModel> breakPoints) {
        List<VideoBreakPointString> list = load();
        int before = list.size();
        for (VideoBreakPointDataModel model : breakPoints) {
            removePath(list, model.getFilePath());
        }
        store(list);
        // Counts by the change in size, so a path with no stored entry adds nothing: deleting
        // paths A and X when only A is stored returns 1.
        return before - list.size();
    }

    public synchronized Long countBreakPoints() {
        return Long.valueOf(load().size());
    }

    private static void removePath(List<VideoBreakPointString> list, String path) {
        // Walks from the end so that removing index i leaves the unchecked indexes below it in
        // place; every stored entry with that path is removed, and a null path matches none.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getFilePath().equals(path)) {
                list.remove(i);
            }
        }
    }
}
