/*
 * Plain white drawable shown while a thumbnail loads, carrying a weak link to its
 * PhotoThumbnailTask; getTask returns null once that task is collected.
 */
package com.jalvetro.dlna.mobile;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.lang.ref.WeakReference;

final class ThumbnailPlaceholderDrawable extends ColorDrawable{
    private final WeakReference<PhotoThumbnailTask> taskRef;

    public ThumbnailPlaceholderDrawable(PhotoThumbnailTask thumbnailTask){
     super(Color.WHITE);
     // Store the thumbnail task in a WeakReference
     taskRef = new WeakReference<PhotoThumbnailTask>(thumbnailTask);
    }

    public final PhotoThumbnailTask getTask(){
     return taskRef.get();
    }
   
   }
