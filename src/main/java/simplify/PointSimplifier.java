/*
 * Provides the two squared-distance measures the Simplifier base uses to thin a line of points.
 * Coordinates are read by casting each element to Point.
 */
package simplify;

public class PointSimplifier<T> extends Simplifier<T>
{
    /**
     * Every T passed in must implement Point, or these casts throw ClassCastException.
     */
    private final PointAccessor<T> accessor = new PointAccessor<T>()
    {
        @Override
        public double xOf(T point)
        {
            return ((Point)point).getX();
        }

        @Override
        public double yOf(T point)
        {
            return ((Point)point).getY();
        }
    };

    public PointSimplifier(final T[] sample)
    {
        super(sample);
    }

    @Override
    public double distance(final T a, final T b)
    {
        double dx = accessor.xOf(a) - accessor.xOf(b);
        double dy = accessor.yOf(a) - accessor.yOf(b);
        return dx * dx + dy * dy;
    }

    @Override
    public double slopeOf(final T a, final T b, final T c)
    {
        double x = accessor.xOf(b);
        double y = accessor.yOf(b);
        double z = accessor.xOf(c);
        double w = accessor.yOf(c);

        double u = accessor.xOf(a);
        double v = accessor.yOf(a);

        double dx = z - x;
        double dy = w - y;

        // When b and c coincide, the projection is skipped to avoid dividing by zero, and the
        // distance to b is used.
        if (dx != 0 || dy != 0)
        {
            double t = ((u - x) * dx + (v - y) * dy) / (dx * dx + dy * dy);
            // A t above 1 clamps to c. A t of 0 or below leaves the point at b. Anything between
            // moves to the foot of the perpendicular.
            if (t > 1) {
                x = z;
                y = w;
            }
            else if (t > 0) {
                x += dx * t;
                y += dy * t;
            }
        }

        dx = u - x;
        dy = v - y;

        return dx * dx + dy * dy;
    }
}
