/*
 * Joins identity and event recording with access to the dispatcher, storage, pausing and the
 * suffix.
 */
package app.tracking;

public interface Tracker extends AppIdentity, EventTracker {
	EventDispatcher getEventSender();

	void setPaused(boolean paused);

	StorageBase getStorage();

	CookieStore getSessionInfo();

	String getSuffix();
}
