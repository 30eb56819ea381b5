/*
 * Turns orientation-sensor changes into relative pointer moves sent through ConnectionManager.
 * Each event is compared with the previous reading kept on RemoteControlActivity in startOffset
 * and startOffsetY. The scaled differences are sent as a command, and the new reading then
 * replaces the stored one.
 */
package com.jalvetro.dlna.mobile;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

import com.jalvetro.dlna.app.command2.ConnectionManager;

import java.util.Locale;

final class AccelerometerListener
  implements SensorEventListener
{
  final RemoteControlActivity activity;

  AccelerometerListener(RemoteControlActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onAccuracyChanged(Sensor sensor, int accuracy)
  {
  }

  @Override
  public final void onSensorChanged(SensorEvent event)
  {
    // Events from sensors other than the orientation sensor are ignored.
    if (event.sensor.getType() == Sensor.TYPE_ORIENTATION)
    {
      float azimuth = event.values[0];
      float pitch = event.values[1];
      // While both stored values are 0 the event only sets the baseline, and no move is sent.
      if ((this.activity.startOffset != 0.0F) || (this.activity.startOffsetY != 0.0F))
      {
        if (!this.activity.emptyMouseView.isTouching())
        {
          // Each axis difference is multiplied by 15 and formatted with Locale.US, so the decimal
          // separator is always a dot; e.g. if angleDifference returns 2, the value sent is
          // 30.000000.
          String str = String.format(Locale.US, "%f %f", new Object[] { Float.valueOf(RemoteControlActivity.angleDifference(azimuth, this.activity.startOffset) * 15.0F), Float.valueOf(RemoteControlActivity.angleDifference(pitch, this.activity.startOffsetY) * 15.0F) });
          ConnectionManager.sendCommand(5, str);
          Log.d("TFMSI", str);
        }
      }
      // The reading is stored even while the view is touched, so the next move is measured from
      // this reading and not from one taken before the touch.
      this.activity.startOffset = azimuth;
      this.activity.startOffsetY = pitch;
    }
  }
}
