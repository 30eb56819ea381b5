/*
 * Builds the sync menu: a LinearLayout that inflates its frame layout into itself, then adds three
 * entries to its inner list, for pictures, videos and music. Each entry is inflated from the same
 * item layout and given its own icon and label. Each is also wired to a click listener that opens
 * the matching sync activity through the given context.
 */
package com.jalvetro.dlna.mobile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SyncMenuView extends LinearLayout {
  public SyncMenuView(Context context) {
    super(context);
    
    inflater = LayoutInflater.from(context);
    // Passing this as the root attaches the inflated layout as children, so the list lookup below
    // can find it.
    inflater.inflate(R.layout.main_info_compoent, this);
    
    list = (LinearLayout) this.findViewById(R.id.main_info_compoent_list);
    
    // With a null root the entry comes back unattached; addView below places it in the list.
    photoView = inflater.inflate(R.layout.main_info_compoent_view, null);
    ((ImageView)photoView.findViewById(R.id.compoent_view_icon)).setImageResource(R.drawable.pic);
    ((TextView)photoView.findViewById(R.id.compoent_view_name)).setText("同步图片");
    photoView.setOnClickListener(new SyncPhotoClickListener(this, context));
    list.addView(photoView);
    
    videoView = inflater.inflate(R.layout.main_info_compoent_view, null);
    ((ImageView)videoView.findViewById(R.id.compoent_view_icon)).setImageResource(R.drawable.video);
    ((TextView)videoView.findViewById(R.id.compoent_view_name)).setText("同步视频");
    videoView.setOnClickListener(new SyncVideoClickListener(this, context));
    list.addView(videoView);
    
    musicView = inflater.inflate(R.layout.main_info_compoent_view, null);
    ((ImageView)musicView.findViewById(R.id.compoent_view_icon)).setImageResource(R.drawable.music);
    ((TextView)musicView.findViewById(R.id.compoent_view_name)).setText("同步音乐");
    musicView.setOnClickListener(new SyncMusicClickListener(this, context));
    list.addView(musicView);
  }
  
  private LayoutInflater inflater = null;
  private LinearLayout list = null;
  private View photoView = null;
  private View videoView = null;
  private View musicView = null;
}
