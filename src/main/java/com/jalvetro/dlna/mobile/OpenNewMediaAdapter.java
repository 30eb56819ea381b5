/*
 * Lists the media items held by the owning activity, one row per item showing a fixed video icon
 * and the item's name. The constructor seeds activity.checkedFlags with one false per item present
 * at that moment. getView creates a row and its OpenNewMediaItemHolder on first use and reuses the
 * holder stored in the view tag afterwards.
 */
package com.jalvetro.dlna.mobile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvetro.dlna.model.ContentItem;

final class OpenNewMediaAdapter extends BaseAdapter {
  final OpenNewMediaActivity activity;

  public OpenNewMediaAdapter(OpenNewMediaActivity activity) {
    this.activity = activity;
    this.inflater = LayoutInflater.from(activity);
    // Entries are appended to whatever checkedFlags already holds; with 3 items, three false
    // values are added.
    for (int index = 0; index < activity.items.size(); index++) {
      activity.checkedFlags.add(Boolean.valueOf(false));
    }
  }

  private LayoutInflater inflater;
  
  @Override
  public int getCount() {
    return activity.items.size();
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View currentView = convertView;
    OpenNewMediaItemHolder holder = null;
    if (convertView == null) {
      currentView = inflater.inflate(R.layout.open_new_media_item, null);

      holder = new OpenNewMediaItemHolder(this);
      holder.icon = (ImageView) currentView.findViewById(R.id.open_new_media_image);
      holder.nameText = (TextView) currentView.findViewById(R.id.open_new_media_text);
      
      currentView.setTag(holder);
    } else {
      holder = (OpenNewMediaItemHolder) currentView.getTag();
    }
    
    holder.icon.setImageResource(R.drawable.video);
    holder.nameText.setText(activity.items.get(position).getName());
    return currentView;
  }
  
}
