package app.types.loopcheck;

/**
 * A descriptor that a type substitution can turn into another S (each one names its own
 * substitute).
 */
public interface Substitutable<S> {
}
