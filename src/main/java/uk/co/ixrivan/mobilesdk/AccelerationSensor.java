/*
 * Accelerometer sampler that passes each raw reading, and the two kinds of aggregate produced by
 * its SensorSampler base, to a single listener. The sampling interval and window length are read
 * from the Config singleton on each call.
 */
package uk.co.ixrivan.mobilesdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

public class AccelerationSensor extends SensorSampler {

    private final AccelerationListener listener;

    public interface AccelerationListener {
        void onSampleReady(float x, float y, float z, long nanoTime);

        void onSampleBuffered(float x, float y, float z, long nanoTime);

        void onSampleReceived(float x, float y, float z, long nanoTime);
    }

    public AccelerationSensor(Context context, AccelerationListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected long getIntervalMillis() {
        return Config.getInstance().getIntervalMillis();
    }

    @Override
    protected int getTimingKey() {
        // Returns a string resource id, not a duration.
        return R.string.time_acceleration;
    }

    @Override
    protected long getWindowMillis() {
        return Config.getInstance().getWindowMillis();
    }

    @Override
    protected void onRawSample(SensorEvent sample, long nanoTime) {
        // The accelerometer delivers x, y and z in values[0] to values[2]; the raw reading is
        // passed on unchanged to onSampleReceived.
        float x = sample.values[0];
        float y = sample.values[1];
        float z = sample.values[2];
        listener.onSampleReceived(x, y, z, nanoTime);
    }

    @Override
    protected void onMeanSample(float x, float y, float z, long nanoTime) {
        listener.onSampleReady(x, y, z, nanoTime);
    }

    @Override
    protected void onStdSample(float x, float y, float z, long nanoTime) {
        listener.onSampleBuffered(x, y, z, nanoTime);
    }

    @Override
    protected int getSensorType() {
        return Sensor.TYPE_ACCELEROMETER;
    }
}
