/*
 * Detects shakes from the accelerometer. resumeShake registers at game rate once a listener is
 * set, and stopShake unregisters. The listening flag keeps either call from repeating its work.
 * Each reading becomes how far the total acceleration departs from gravity. A reading at or above
 * shakeAmplitude records shakeRate and calls the listener.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇识别：监听加速度传感器，去掉重力后的加速度超过摇动幅度时回调监听者
 */
public class ShakeManager implements SensorEventListener {
    private final SensorManager sensorManager;
    private ShakeClickListener shakeListener;
    /**
     * Measured in m/s² beyond gravity, 15 by default; zero or less turns detection off.
     */
    private float shakeAmplitude = 15;
    private double shakeRate;
    private boolean listening;

    public ShakeManager(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setMargin(float margin) {
    }

    public void setScaleFactor(float scaleFactor) {
    }

    public void setShakeSpeed(float shakeSpeed) {
    }

    public void setShakeAmplitude(float shakeAmplitude) {
        this.shakeAmplitude = shakeAmplitude;
    }

    public void setShakeFrequency(float shakeFrequency) {
    }

    public void setShakeThreshold(float shakeThreshold) {
    }

    public void setShakeListener(ShakeClickListener listener) {
        this.shakeListener = listener;
        // Setting a listener starts listening at once unless it is already running.
        resumeShake();
    }

    /** 最近一次摇动的加速度与摇动幅度之比 */
    public double getShakeRate() {
        return shakeRate;
    }

    public void stopShake() {
        if (listening && sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        listening = false;
    }

    public void resumeShake() {
        if (!listening && sensorManager != null && shakeListener != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // listening stays false when the device has no accelerometer or registration fails, so
            // a later resumeShake tries again.
            listening = sensor != null && sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Example: a reading of (20, 10, 5) has magnitude about 22.91, which is 13.11 beyond
        // gravity and below the default 15. Because of abs, a near-zero reading such as free fall
        // counts as about 9.81.
        double acceleration = Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
        if (shakeAmplitude > 0 && acceleration >= shakeAmplitude) {
            // For example, 30 against an amplitude of 15 gives a rate of 2.0.
            shakeRate = acceleration / shakeAmplitude;
            if (shakeListener != null) {
                shakeListener.onShake(shakeRate);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
