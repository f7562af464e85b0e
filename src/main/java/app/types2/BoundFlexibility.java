/*
 * The three states of a bound: inflexible, or flexible at its upper or lower end.
 */
package app.types2;

public enum BoundFlexibility {
    INFLEXIBLE,

    FLEXIBLE_UPPER_BOUND,

    FLEXIBLE_LOWER_BOUND
}
