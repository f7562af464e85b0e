package simplify;

/**
 * Interface that provides an accessor to a point objects coordinates.
 * @param <T> type representing the point
 */
public interface PointAccessor<T>
{
    /**
     * x and y must share one unit, because squared distances add their differences without
     * scaling.
     */
    double xOf(T point);
    double yOf(T point);
}
