package com.jalvetro.dlna.mobile;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.lang.ref.WeakReference;

// Placeholder drawable that remembers the task loading the image for its view
final class AsyncDrawable extends ColorDrawable {
    /**
     * Held weakly so the placeholder does not keep a finished task alive. getTaskRef returns null
     * once the task has been collected.
     */
    private final WeakReference taskRef;

    public AsyncDrawable(BitmapLoadTask task) {
        super(Color.WHITE);
        taskRef = new WeakReference(task);
    }

    public final BitmapLoadTask getTaskRef() {
        return (BitmapLoadTask) taskRef.get();
    }
}
