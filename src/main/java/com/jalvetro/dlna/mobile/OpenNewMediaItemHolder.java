/*
 * Caches the icon and name views of one OpenNewMediaAdapter row so getView can rebind a recycled
 * row without looking the views up again.
 */
package com.jalvetro.dlna.mobile;

import android.widget.ImageView;
import android.widget.TextView;

public final class OpenNewMediaItemHolder {
  public OpenNewMediaItemHolder(OpenNewMediaAdapter adapter) {
    this.adapter = adapter;
  }

  public ImageView icon;
  public TextView nameText;
  final OpenNewMediaAdapter adapter;
}
