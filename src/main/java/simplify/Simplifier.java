package simplify;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * Base for line simplification over any point type. Subclasses supply a squared distance and a
 * squared point-to-segment distance.
 */
abstract class Simplifier<T>
{
    /**
     * The sample array is passed to toArray so results keep the concrete element type. A
     * zero-length sample makes toArray allocate a new array of that type.
     */
    protected Simplifier(final T[] sample) //needed to create arrays of generic objects
    {
        points = sample;
    }

    public abstract double slopeOf (final T a, final T b, final T c);
    public abstract double distance (final T a, final T b);
    private T[] points;

    /**
     * Reduces the points of the input array (Douglas-Peucker).
     * A point is kept when its squared distance to the current segment exceeds the tolerance.
     * @param f input array
     * @param tolerance squared tolerance value, must be >= 0
     * @return the filtered array, containing only the accepted points
     */
    T[] douglasPeucker(final T[] f, final double tolerance)
    {
        // f must hold at least one element; simplify only calls this with more than two.
        int end = f.length - 1;
        int index;
        int currentIndex;
        double slope;

        BitSet bitSet = new BitSet(f.length);

        // always use the first and last point
        bitSet.set(0);
        bitSet.set(end);

        List<Range> stack = new ArrayList<>();
        stack.add(new Range(0, end));
        while (!stack.isEmpty())
        {
            // An explicit stack replaces recursion, so long inputs cannot overflow the call stack.
            Range range = stack.remove(stack.size() - 1);
            double dmax = 0;
            index = -1;
            currentIndex = range.start;

            for (currentIndex++; currentIndex < range.end ; currentIndex++)
            {
                if ((slope = slopeOf(f[currentIndex], f[range.start], f[range.end])) > dmax)
                {
                    index = currentIndex;
                    dmax = slope;
                }
            }

            // The farthest point is kept and both halves are examined again. Ranges with no
            // interior point end at once.
            if (dmax > tolerance)
            {
                bitSet.set(index); //save index
                stack.add(new Range(range.start, index));
                stack.add(new Range(index, range.end));
            }
        }

        List<T> arr = new ArrayList<>(bitSet.cardinality());
        // Set bits are walked in ascending order, so the output keeps input order. It always
        // includes the first and last points.
        for (int i = bitSet.nextSetBit(0); i >= 0; )
        {
            arr.add(f[i]);
            if (i == f.length - 1) break;

            i = bitSet.nextSetBit(i + 1);
        }
        return arr.toArray(points);
    }

    //O(n) iteration
    T[] radialReduce(final T[] arr, final double distanceTolerance)
    {
        // A point is kept only when its squared distance from the last kept point exceeds the
        // tolerance. The first point is always kept.
        T p = arr[0];
        T last = p;
        List<T> aux = new ArrayList<>();
        aux.add(p);
        for (int i = 1; i < arr.length; i++) {
            p = arr[i];
            if (distance(p, last) > distanceTolerance) {
                aux.add(p);
                last = p;
            }
        }

        // add always last point
        if (last != p) aux.add(p);
        return aux.toArray(points);
    }

    //the tolerance is squared before use
    public T[] simplify(T[] arr, double sqTolerance, boolean radial) {

        // A null array, or one with two or fewer points, is returned unchanged.
        if (arr != null && arr.length > 2)
        {
            // distance and slopeOf return squared values, so the tolerance is squared to match;
            // for example, 0.5 becomes 0.25.
            sqTolerance *= sqTolerance;

            //stage 1: radial reduce
            if (radial) arr = radialReduce(arr, sqTolerance);
            // stage 2: douglas
            arr = douglasPeucker(arr, sqTolerance);
        }
        return arr;
    }

    //utility obj
    private static class Range
    {
        int start;
        int end;

        private Range(int start, int end)
        {
            this.start = start;
            this.end = end;
        }
    }
}
