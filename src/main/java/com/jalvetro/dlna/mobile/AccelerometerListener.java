package com.jalvetro.dlna.mobile;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

import com.jalvetro.dlna.app.command2.ConnectionManager;

import java.util.Locale;

/**
 * Sends pointer moves built from the change in the first two sensor values between events.
 */
final class AccelerometerListener
  implements SensorEventListener
{
  final RemoteControlActivity activity;

  AccelerometerListener(RemoteControlActivity paramRemoteControlActivity)
  {
    this.activity = paramRemoteControlActivity;
  }

  /**
   * The byte argument is ignored.
   */
  AccelerometerListener(RemoteControlActivity paramRemoteControlActivity, byte paramByte)
  {
    this(paramRemoteControlActivity);
  }

  @Override
  public final void onAccuracyChanged(Sensor paramSensor, int paramInt)
  {
  }

  @Override
  public final void onSensorChanged(SensorEvent paramSensorEvent)
  {
    // Type 3 is the orientation sensor; events from other sensors are ignored.
    if (paramSensorEvent.sensor.getType() == 3)
    {
      float f1 = paramSensorEvent.values[0];
      float f2 = paramSensorEvent.values[1];
      // Both offsets at zero means there is no earlier reading, so that event only records one.
      if ((this.activity.startOffset != 0.0F) || (this.activity.startOffsetY != 0.0F))
      {
        boolean bool = this.activity.emptyMouseView.isTouching();
        if (!bool)
        {
          // Each delta is scaled by 15 before it is sent.
          String str = String.format(Locale.US, "%f %f", new Object[] { Float.valueOf(RemoteControlActivity.angleDifference(f1, this.activity.startOffset) * 15.0F), Float.valueOf(RemoteControlActivity.angleDifference(f2, this.activity.startOffsetY) * 15.0F) });
          ConnectionManager.sendCommand(5, str);
          Log.d("TFMSI", str);
        }
      }
      // Offsets update even during a touch, so motion made while touching is never replayed later.
      this.activity.startOffset = f1;
      this.activity.startOffsetY = f2;
    }
  }
}
