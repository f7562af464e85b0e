package monitor;

/**
 * Type of gesture captured.
 */
public enum GestureType {
    /**
     * Constants may be used by name, so renaming or reordering one can change stored or reported
     * values.
     */
    TAP,
    SCROLL,
    SWIPE,
    CLICK,
    CUSTOM
}
