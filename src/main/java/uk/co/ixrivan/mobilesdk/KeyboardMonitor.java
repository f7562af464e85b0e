/*
 * Adapts the shared sampling in SensorSampler to the gyroscope. It supplies the sensor type, the
 * sampling interval and window read from Config, and a timing key. It forwards each raw, mean and
 * standard-deviation sample to the KeyboardListener with its timestamp. The base class decides
 * when these hooks are called.
 */
package uk.co.ixrivan.mobilesdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

/**
 * Samples the gyroscope while the user types (or always, as Config's capture mode says), passing raw,
 * mean and standard-deviation samples to the listener.
 */
public class KeyboardMonitor extends SensorSampler {

    private final KeyboardListener listener;

    public interface KeyboardListener {
        void onGyroscope(float x, float y, float z, long timestamp);

        void onGyroscopeMean(float meanX, float meanY, float meanZ, long timestamp);

        void onGyroscopeStd(float stdX, float stdY, float stdZ, long timestamp);
    }

    public KeyboardMonitor(Context context, KeyboardListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected long getIntervalMillis() {
        // Read from Config on each call rather than cached, so the value comes from whatever
        // Config instance is current at that moment.
        return Config.getInstance().getIntervalMillis();
    }

    @Override
    protected long getWindowMillis() {
        return Config.getInstance().getWindowMillis();
    }

    @Override
    protected int getTimingKey() {
        // The motion sensors share one timing key.
        return R.string.time_acceleration;
    }

    @Override
    protected void onRawSample(SensorEvent sample, long timestamp) {
        // values[0], values[1] and values[2] are the rotation rates about the x, y and z axes,
        // following the platform's layout for gyroscope events.
        listener.onGyroscope(sample.values[0], sample.values[1], sample.values[2], timestamp);
    }

    @Override
    protected void onMeanSample(float x, float y, float z, long timestamp) {
        listener.onGyroscopeMean(x, y, z, timestamp);
    }

    @Override
    protected void onStdSample(float x, float y, float z, long timestamp) {
        listener.onGyroscopeStd(x, y, z, timestamp);
    }

    @Override
    protected int getSensorType() {
        return Sensor.TYPE_GYROSCOPE;
    }
}
