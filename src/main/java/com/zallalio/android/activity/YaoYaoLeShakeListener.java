/*
 * Turns accelerometer-style readings into shake events. When no result task exists or the last one
 * is FINISHED, a reading above 19 in magnitude on any of the first three values plays the shake
 * sound and vibrates for 200 ms. It then posts message 10 to the activity's handler, which checks
 * login and starts the request.
 */
package com.zallalio.android.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Message;

import com.task.TaskStatus;

final class YaoYaoLeShakeListener implements SensorEventListener {
  final YaoYaoLeActivity activity;

  YaoYaoLeShakeListener(YaoYaoLeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onAccuracyChanged(Sensor sensor, int accuracy) {
  }

  @Override
  public final void onSensorChanged(SensorEvent event) {
    // While a task is still pending, every reading is ignored, so shaking during a request starts
    // no second one from here.
    if(this.activity.loadTask == null || this.activity.loadTask.getStatus() == TaskStatus.FINISHED) {
      float[] values = event.values;
      float ax = values[0];
      float ay = values[1];
      float az = values[2];
      // a strong acceleration on any axis counts as a shake
      if(Math.abs(ax) > 19.0F || Math.abs(ay) > 19.0F || Math.abs(az) > 19.0F) {
        YaoYaoLeActivity.playShakeSound(this.activity);
        this.activity.vibrator.vibrate(200L);
        Message message = new Message();
        message.what = 10;
        this.activity.handler.sendMessage(message);
      }
    }

  }
}
