package com.jalvetro.dlna.mobile;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the gallery to pick the touch pad's skin; onActivityResult takes request code 1.
 */
final class PictureSelectCameraClickListener implements View.OnClickListener {
  final RemotePictureSelectClickListener parent;

  PictureSelectCameraClickListener(RemotePictureSelectClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    parent.activity.startActivityForResult(intent, 1);
  }
}
