/*
 * A fraction of two ints exposed as a Number; each conversion divides at call time and never
 * reduces the pair.
 */
package codec.bytes;

import java.text.NumberFormat;

public class Rational extends Number {

    public final int numerator;

    public final int denominator;

    public Rational(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    @Override
    public double doubleValue() {
        return (double) numerator / denominator;
    }

    @Override
    public float floatValue() {
        return (float) numerator / denominator;
    }

    @Override
    public int intValue() {
        // Integer division truncates toward zero and throws ArithmeticException when denominator
        // is 0, whereas doubleValue gives Infinity or NaN instead.
        return numerator / denominator;
    }

    @Override
    public long longValue() {
        return (long) numerator / denominator;
    }

    @Override
    public String toString() {
        if (denominator == 0) {
            return "Invalid rational (" + numerator + "/" + denominator + ")";
        }
        NumberFormat nf = NumberFormat.getInstance();
        // Whole results print without a fraction, so 6/3 prints as 2. Otherwise 1/4 prints as 1/4
        // followed by the locale-formatted 0.25.
        if (numerator % denominator == 0) {
            return nf.format(numerator / denominator);
        }
        return numerator + "/" + denominator + " (" + nf.format((double) numerator / denominator) + ")";
    }
}
