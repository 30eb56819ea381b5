/*
 * Broadcast receiver that turns video, audio and image transfer broadcasts into percentages on
 * MainInfoContainerActivity's mediaTransferView, using slot 2 for video, 3 for audio and 1 for
 * image. Each branch parses the "progress" string extra and updates only while that media type's
 * name view is not visible. Values in [0, 1) are a fraction. Values of 1 or more count steps,
 * advanced once per broadcast by a per-type counter kept on the activity. Negative values show as
 * complete.
 */
package com.jalvetro.dlna.mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class TransferProgressReceiver extends BroadcastReceiver {
  TransferProgressReceiver(MainInfoContainerActivity activity) {
    this.activity = activity;
  }
  @Override
  public final void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if ("mediaTransferVideoProgress"
        .equals(action)) {
      // A missing "progress" extra makes Float.parseFloat throw NullPointerException, and a
      // non-numeric one throws NumberFormatException.
      if (activity.mediaTransferView.getVideoName().getVisibility() != View.VISIBLE) {
        Float progress = Float.parseFloat(intent
            .getStringExtra("progress"));
        if (progress < 1 && progress >= 0) {
          // Fraction case: 0.456 gives 45.6, truncated to 45.
          double d = progress * 100.0;
          int sis = (int) (d);
          activity.mediaTransferView.setTransferProgress(2, sis);
        } else if (progress >= 1) {
          // Step case: progress 3.0 gives num 3 and a step of 33. Successive broadcasts show 33,
          // 66, then 100, while pendingSyncCount goes 1, 2 and is then reset to 0 for the next
          // run. num is at least 1 here, so 100 / num never divides by zero.
          double d = (progress * 1.0);
          int num = (int) (d);
          int sis = 100 / num;
          if (activity.pendingSyncCount < num) {
            activity.pendingSyncCount++;
          }
          sis = activity.pendingSyncCount * sis;
          if (activity.pendingSyncCount >= num) {
            activity.pendingSyncCount = 0;
            sis = 100;
          }
          activity.mediaTransferView.setTransferProgress(2, sis);
        } else if (progress < 0) {
          // Negative progress is shown as full.
          activity.mediaTransferView.setTransferProgress(2, 100);
        }
      }
    } else if ("mediaTransferAudioProgress"
        .equals(action)) {
      if (activity.mediaTransferView.getMusicName().getVisibility() != View.VISIBLE) {
        Float progress = Float.parseFloat(intent
            .getStringExtra("progress"));
        if (progress < 1 && progress >= 0) {
          float d = progress * 100;
          int sis = (int) (d);
          activity.mediaTransferView.setTransferProgress(3, sis);
        } else if (progress >= 1) {
          float d = (progress * 1);
          int num = (int) (d);
          int sis = 100 / num;
          // Same stepping as the video branch, counted in pendingBrowseCount.
          if (activity.pendingBrowseCount < num) {
            activity.pendingBrowseCount++;
          }
          sis = activity.pendingBrowseCount * sis;
          if (activity.pendingBrowseCount >= num) {
            activity.pendingBrowseCount = 0;
            sis = 100;
          }
          activity.mediaTransferView.setTransferProgress(3, sis);
        } else if (progress < 0) {
          activity.mediaTransferView.setTransferProgress(3, 100);
        }
      }
    } else if ("mediaTransferImageProgress"
        .equals(action)) {
      if (activity.mediaTransferView.getPhotoName().getVisibility() != View.VISIBLE) {
        Float progress = Float.parseFloat(intent
            .getStringExtra("progress"));
        if (progress < 1 && progress >= 0) {
          float d = progress * 100;
          int sis = (int) (d);
          activity.mediaTransferView.setTransferProgress(1, sis);
        } else if (progress >= 1) {
          float d = (progress * 1);
          int num = (int) (d);
          int sis = 100 / num;
          // Image stepping is counted in pendingCastCount.
          if (activity.pendingCastCount < num) {
            activity.pendingCastCount++;
          }
          sis = activity.pendingCastCount * sis;
          if (activity.pendingCastCount >= num) {
            activity.pendingCastCount = 0;
            sis = 100;
          }
          activity.mediaTransferView.setTransferProgress(1, sis);
        } else if (progress < 0) {
          activity.mediaTransferView.setTransferProgress(1, 100);
        }
      }
    }

  }
  final MainInfoContainerActivity activity;

}
