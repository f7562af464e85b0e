/*
 * Exposes the current session id, checks whether a given id is valid, and receives logout
 * notifications.
 */
package app.user;

public interface SessionHandler {
   void onLogout();

   String getSessionId();

   boolean isValidSession(String sessionId);
}
