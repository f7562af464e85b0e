/*
 * Watches sensor events and calls an OnShakeListener when the total acceleration, measured in
 * units of standard gravity, exceeds 2.3. Events are ignored until a listener is set with
 * setListener. Each method first checks CrashShieldHandler, and any Throwable thrown inside it is
 * handed to that handler rather than escaping.
 */
package sensors;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

class ShakeDetector implements SensorEventListener {
    private OnShakeListener listener;

    public void setListener(OnShakeListener listener) {
        if (CrashShieldHandler.isObjectCrashing(this)) return;
        try {
            this.listener = listener;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (CrashShieldHandler.isObjectCrashing(this)) return;
        try {
            if (listener != null) {
                // Expects at least three values per event: x, y and z in m/s².
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                double gX = x / SensorManager.GRAVITY_EARTH;
                double gY = y / SensorManager.GRAVITY_EARTH;
                double gZ = z / SensorManager.GRAVITY_EARTH;

                // gForce will be close to 1 when there is no movement.
                double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);

                // Example: a device at rest reading (0, 0, 9.81) gives about 1 g; 2.3 g is about
                // 22.6 m/s². Every event above the threshold calls onShake again, so one shake can
                // fire it several times.
                if (gForce > 2.3F) {
                    listener.onShake();
                }
            }
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        CrashShieldHandler.isObjectCrashing(this);
    }

    public interface OnShakeListener {
        void onShake();
    }
}
