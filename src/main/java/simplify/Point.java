package simplify;

/**
 * Basic interface for a 2D point used by the line simplifier.
 */
public interface Point
{
    /**
     * PointSimplifier casts every element to this type, so points passed to it must implement
     * Point.
     */
    double getX(); //2D x value
    double getY(); //2D y value
}
