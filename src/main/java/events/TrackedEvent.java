package events;

/** A logged app event, known by its name (app.deprecation.DeprecatedFilter drops deprecated ones). */
public interface TrackedEvent {
    String getEventName();
}
