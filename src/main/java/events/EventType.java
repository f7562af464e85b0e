package events;

/** Kinds of recorded events (switched on by app.timing.EventTypeOrdinals). */
public enum EventType {
    RUM,
    TRACE,
    LOG,
    CRASH
}
