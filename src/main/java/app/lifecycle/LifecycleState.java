/*
 * Declares six lifecycle states as plain enum constants with no behaviour.
 */
package app.lifecycle;

public enum LifecycleState {
    ACTIVE,
    COMPOSING,
    GONE,
    INACTIVE,
    PAUSE,
    BACKGROUND
}
