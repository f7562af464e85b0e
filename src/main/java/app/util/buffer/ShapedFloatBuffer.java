/*
 * Holds a flat float array sized as the product of a shape's dimensions, so a rank-0 shape holds
 * one value and any zero dimension holds none.
 */
package app.util.buffer;

/**
 * Typed buffer class to keep track of the shape and the data itself
 */
public class ShapedFloatBuffer {
    private int[] shape;
    private int size;
    private float[] data;

    public ShapedFloatBuffer(int[] shape) {
        this.shape = shape;
        this.size = computeSize(shape);
        this.data = new float[size];
    }

    private static int computeSize(int[] shape) {
        int size = 1;
        for(int i = 0; i < shape.length; i++) {
            size *= shape[i];
        }

        return size;
    }

    public float[] getData() {
        return data;
    }

    public int getDimension(int index) {
        return this.shape[index];
    }

    public int getRank() {
        return shape.length;
    }

    /**
     * Keeps the leading min(old, new) values and zero-fills the rest. Arrays obtained earlier from
     * getData no longer reflect the buffer after this call.
     */
    public void reshape(int[] shape) {
        this.shape = shape;
        int size = computeSize(shape);
        float[] data = new float[size];

        System.arraycopy(this.data, 0, data, 0, Math.min(size, this.size));
        this.data = data;
        this.size = size;
    }
}
