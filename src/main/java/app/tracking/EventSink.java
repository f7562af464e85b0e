/*
 * Minimal contract for event targets: reports whether the sink is currently active.
 */
package app.tracking;

public interface EventSink {
    boolean isActive();
}
