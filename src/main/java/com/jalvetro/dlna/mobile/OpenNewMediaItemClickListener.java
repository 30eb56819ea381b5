/*
 * Opens the tapped media item in GPlayer: the row position picks a ContentItem from the activity's
 * items list, and its name and path travel as intent extras.
 */
package com.jalvetro.dlna.mobile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalvetro.dlna.model.ContentItem;

final class OpenNewMediaItemClickListener implements AdapterView.OnItemClickListener {
  final OpenNewMediaActivity activity;

  OpenNewMediaItemClickListener(OpenNewMediaActivity activity) {
    this.activity = activity;
  }

  /**
   * position is the clicked row position, used directly as an index into activity.items.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent();
    intent.setClass(activity, GPlayer.class);
    ContentItem item = activity.items.get(position);
    String playURI = item.getPath();
    String fileName = item.getName();
    String filePath = item.getPath();
    // The item path is sent twice, as filePath and as playURI, alongside type 0 and the file name;
    // these keys must match the ones the receiving activity reads.
    intent.putExtra("type", 0);
    intent.putExtra("fileName", fileName);
    intent.putExtra("filePath", filePath);
    intent.putExtra("playURI", playURI);
    activity.startActivity(intent);
  }
  
}
