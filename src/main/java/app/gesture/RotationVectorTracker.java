/*
 * Turns rotation-vector sensor readings into a 4x4 rotation matrix and a roll angle, and hands
 * both to every registered callback. Each event runs one fixed pipeline in onSensorChanged: build
 * the matrix, remap it for the current display rotation, read the roll, rotate about X, then apply
 * a correction captured from the first event. The scratch arrays are fields reused on every event,
 * so the method body must run to completion before the next event reuses them.
 */
package app.gesture;

import projection.MatrixUtil;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;
import android.view.Surface;

/**
 * The rotationMatrix array given to callbacks is this object's own field, so its contents are
 * overwritten by the next sensor event.
 */
final class RotationVectorTracker implements SensorEventListener {

    private final Display display;

    public interface RotationCallback {
        void onRotationUpdate(float[] rotationMatrix, float roll);
    }

    private final RotationCallback[] listeners;

    private final float[] rotationMatrix = new float[16];
    private final float[] remappedMatrix = new float[16];
    private final float[] correctionMatrix = new float[16];
    private final float[] orientationAngles = new float[3];

    /**
     * Stays true once set, so the correction is computed once per tracker instance.
     */
    private boolean initialized;

    public RotationVectorTracker(Display display, RotationCallback... listeners) {
        this.display = display;
        this.listeners = listeners;
    }

    /**
     * Remaps axes (X, -Z) into remappedMatrix and returns element 2 of getOrientation, the roll in
     * radians; matrix itself is left unchanged.
     */
    private float computeRoll(float[] matrix) {
        SensorManager.remapCoordinateSystem(matrix, SensorManager.AXIS_X, SensorManager.AXIS_MINUS_Z, remappedMatrix);
        SensorManager.getOrientation(remappedMatrix, orientationAngles);
        return orientationAngles[2];
    }

    private void notifyListeners(float matrix[], float angle) {
        for (RotationCallback callback : listeners) {
            callback.onRotationUpdate(matrix, angle);
        }
    }

    /**
     * Result is matrix times correctionMatrix. The input is first copied into remappedMatrix
     * because Matrix.multiplyMM gives undefined results when the output overlaps an input.
     */
    private void applyCorrection(float[] matrix) {
        // the correction is taken from the first matrix only
        if (!initialized) {
            MatrixUtil.computeCorrection(correctionMatrix, matrix);
            initialized = true;
        }
        System.arraycopy(matrix, 0, remappedMatrix, 0, remappedMatrix.length);
        Matrix.multiplyMM(matrix, 0, remappedMatrix, 0, correctionMatrix, 0);
    }

    /**
     * ROTATION_0 leaves matrix as is; ROTATION_90, for example, makes the new X axis the device Y
     * and the new Y axis the device -X. An unknown rotation value throws IllegalStateException.
     */
    private void remapForRotation(float[] matrix, int rotation) {

        int x;
        int y;

        switch (rotation) {
            case Surface.ROTATION_0:
                return;
            case Surface.ROTATION_90:
                x = SensorManager.AXIS_Y;
                y = SensorManager.AXIS_MINUS_X;
                break;
            case Surface.ROTATION_180:
                x = SensorManager.AXIS_MINUS_X;
                y = SensorManager.AXIS_MINUS_Y;
                break;
            case Surface.ROTATION_270:
                x = SensorManager.AXIS_MINUS_Y;
                y = SensorManager.AXIS_X;
                break;
            default:
                throw new IllegalStateException();
        }

        // remapCoordinateSystem needs distinct input and output arrays, so the matrix is copied
        // out first and remapped back into place.
        System.arraycopy(matrix, 0, remappedMatrix, 0, remappedMatrix.length);
        SensorManager.remapCoordinateSystem(remappedMatrix, x, y, matrix);
    }

    private static void applyAxisSwap(float[] matrix) {
        // rotate 90 degrees around the X axis
        Matrix.rotateM(matrix, 0, 90f, 1f, 0f, 0f);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        // Roll is read after this remap, so it reflects the screen orientation but not the axis
        // swap or correction applied afterwards.
        remapForRotation(rotationMatrix, display.getRotation());
        float roll = computeRoll(rotationMatrix);
        applyAxisSwap(rotationMatrix);
        applyCorrection(rotationMatrix);
        notifyListeners(rotationMatrix, roll);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}
}
