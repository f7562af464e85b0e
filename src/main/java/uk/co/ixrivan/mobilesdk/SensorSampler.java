package uk.co.ixrivan.mobilesdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A base class for sampling sensors. Also handles periodic resampling to provide a "mean" signal
 * and detecting deviations from the "mean" signal to provide an "std" signal.
 */
public abstract class SensorSampler {
    /**
     * Subclasses supply the sensor type, the sampling interval, the aggregation window and the
     * timing key. getWindowSize is called from the constructor, so those getters must not rely on
     * subclass fields.
     */
    private final SensorManager sensorManager;
    private final Sensor sensor;
    private boolean recording = false;
    private boolean sampling = false;
    private long lastSampleTime = -1;
    private long lastRecordedSampleTime = -1;
    private int windowSize;
    private List<double[]> samples;

    /**
     * Every event goes through the throttled aggregation path. Raw samples are forwarded only
     * while sampling is true. Each path keeps its own last sample time, so neither throttles
     * the other.
     */
    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            dispatchSample(event);
            if (sampling){
                dispatchRecordedSample(event);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {    // we're not bothered about this
        }
    };

    abstract protected void onMeanSample(float meanX, float meanY, float meanZ, long sampleTimeMillis);
    abstract protected void onStdSample(float stdX, float stdY, float stdZ, long sampleTimeMillis);
    abstract protected void onRawSample(SensorEvent event, long timestampMillis);
    abstract protected int getSensorType();
    abstract protected long getIntervalMillis();
    abstract protected int getTimingKey();

    abstract protected long getWindowMillis();

    public SensorSampler(Context context) {
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(getSensorType());
        windowSize = getWindowSize();
        samples = new ArrayList<>();
    }

    /**
     * Divides by the full length on each step; the final value is sum / length. Empty input
     * returns 0.
     */
    private static float mean(double[] values) {
        double sum = 0;
        double mean = 0;
        for (int i = 0; i < values.length; i++) {
            sum += values[i];
            mean = sum / values.length;
        }
        return (float) mean;
    }

    /**
     * Population standard deviation (divided by n, not n-1). For example, {1, 3} gives a mean of 2
     * and a std of 1.
     */
    private static float stdDev(double[] values) {
        double mean = mean(values);
        double sum = 0;
        for (int i = 0; i < values.length; i++) {
            sum += Math.pow(values[i] - mean, 2);
        }
        return (float) Math.sqrt(sum / values.length);
    }

    private void addSample(SensorEvent event, long timestamp) {
        int sampleSize = samples.size();
        // The window fills up to windowSize. The event that arrives when it is full only triggers
        // the mean and std output. That event is not stored, and the buffer is cleared.
        if (sampleSize < windowSize) {
            samples.add(new double[]{event.values[0], event.values[1], event.values[2]});
        } else {
            ////  MEAN AND STDEV
            double[] xs = new double[sampleSize];
            double[] ys = new double[sampleSize];
            double[] zs = new double[sampleSize];
            for (int i = 0; i < sampleSize; i++) {
                xs[i] = samples.get(i)[0];
                ys[i] = samples.get(i)[1];
                zs[i] = samples.get(i)[2];
            }

            float aveX = mean(xs);
            float aveY = mean(ys);
            float aveZ = mean(zs);
            onMeanSample(aveX, aveY, aveZ, timestamp);
            aveX = stdDev(xs);
            aveY = stdDev(ys);
            aveZ = stdDev(zs);
            onStdSample(aveX, aveY, aveZ, timestamp);
            samples.clear();
        }
    }

    public int getWindowSize() {
        // Integer division. For example, a 1000 ms window with a 200 ms interval gives 5. A window
        // shorter than the interval gives 0, which fires output on every accepted sample with no
        // data.
        return (int) (getWindowMillis() / getIntervalMillis());
    }

    public void start() {
        // Devices without this sensor never register, so start and stop do nothing.
        if (sensor == null) return;
        if (!recording) {
            // The interval is passed as registerListener's sampling-period argument, which
            // SensorManager reads as microseconds, so it is converted from milliseconds.
            sensorManager.registerListener(sensorListener, sensor, (int) (getIntervalMillis() * 1000));
            recording = true;
        }
    }

    public void stop() {
        if (recording) {
            sensorManager.unregisterListener(sensorListener);
            recording = false;
        }
    }

    public void dispatchSample(SensorEvent event) {
        MonitoringTimer.getInstance().start(getTimingKey());
        long now = System.currentTimeMillis();
        boolean sufficientTimePassed;
        if (lastSampleTime < 0) {
            lastSampleTime = now;
            sufficientTimePassed = true;
        } else {
            sufficientTimePassed = false;
            // lastSampleTime moves forward in whole intervals, so the grid stays fixed and a gap
            // of several intervals lets only one sample through.
            while (lastSampleTime + getIntervalMillis() <= now) {
                sufficientTimePassed = true;
                lastSampleTime += getIntervalMillis();
            }
        }
        if (sufficientTimePassed) {
            addSample(event, now);
        }
        MonitoringTimer.getInstance().stop(getTimingKey());
    }

    public void dispatchRecordedSample(SensorEvent event) {
        MonitoringTimer.getInstance().start(getTimingKey());
        long now = System.currentTimeMillis();
        boolean sufficientTimePassed;
        if (lastRecordedSampleTime < 0) {
            lastRecordedSampleTime = now;
            sufficientTimePassed = true;
        } else {
            sufficientTimePassed = false;
            while (lastRecordedSampleTime + getIntervalMillis() <= now) {
                sufficientTimePassed = true;
                lastRecordedSampleTime += getIntervalMillis();
            }
        }
        if (sufficientTimePassed) {
            // this is a sampling event.
            onRawSample(event, now);
        }
        MonitoringTimer.getInstance().stop(getTimingKey());
    }
}
