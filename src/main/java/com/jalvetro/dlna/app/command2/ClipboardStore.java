package com.jalvetro.dlna.app.command2;

import com.jalvetro.dlna.model.OdsDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The one pending copy (mode 1) or cut (mode 2): the source folder, the paths and names picked
 * there, the device they are on and their total size. Nothing is pending when the paths are null.
 */
public final class ClipboardStore {

    private static ClipboardStore instance;

    private String sourcePath;

    private int mode;

    private List<String> paths;

    private static List<String> names = new ArrayList<String>();

    private OdsDevice device;

    private long totalSize;

    private ClipboardStore() {
    }

    public static synchronized ClipboardStore getInstance() {
        if (instance == null) {
            instance = new ClipboardStore();
        }
        return instance;
    }

    /** The clipboard itself. */
    public static Object getService() {
        return getInstance();
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** The paths picked (a copy is kept). */
    public void setPastePaths(List<String> paths) {
        this.paths = new ArrayList<String>(paths);
    }

    /** The plain names picked (a copy is kept). */
    public void setNames(List<String> names) {
        ClipboardStore.names = new ArrayList<String>(names);
    }

    public void setDevice(OdsDevice device) {
        this.device = device;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getPasteFolder() {
        return sourcePath;
    }

    public int getMode() {
        return mode;
    }

    /** The pending paths; null when nothing is pending. */
    public List<String> getPastePaths() {
        return paths;
    }

    /** The plain names pending. */
    public static List<String> getNames() {
        return names;
    }

    public OdsDevice getSourceDevice() {
        return device;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /** The pending paths; null when nothing is pending or nothing was picked. */
    public List<String> getContent() {
        return paths == null || paths.isEmpty() ? null : paths;
    }

    /** Drops what is pending, as after a paste. */
    public void clear() {
        sourcePath = null;
        mode = 0;
        paths = null;
        names = new ArrayList<String>();
        device = null;
        totalSize = 0;
    }
}
