/*
 * Position effects with no ids; only names and ordinals identify them.
 */
package app.trading;

public enum OrderPositionEffect {
    OPEN, CLOSE, CLOSE_MULTIPLE_LEGS, ROLL, NONE
}
