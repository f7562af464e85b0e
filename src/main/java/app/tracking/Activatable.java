package app.tracking;

/**
 * Something of the tracker that can be active or not; calls are routed only to active sessions.
 */
public interface Activatable {
    boolean isActive();
}
