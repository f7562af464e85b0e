/*
 * Keeps a running mean of the last size values, seeded with one initial value.
 */
package util2;

public class MovingAverage {
    private final double[] samples;
    private final int size;
    private int count = 1;
    /**
     * Holds the sum of the stored samples, not the mean; get divides it.
     */
    private double average;

    public MovingAverage(int size, double init) {
        this.average = init;
        this.size = size;
        this.samples = new double[size];
        this.samples[0] = init;
    }

    public void add(double d) {
        // Slot count mod size is overwritten; e.g. size 3, init 6, then add(3) gives sum 9 and get
        // 4.5.
        int i = count++ % size;
        double sub = this.average - samples[i];
        samples[i] = d;
        average = sub + d;
    }

    public double get() {
        return size == 0 ? 0 : average / Math.min(size, count);
    }
}
