/*
 * Getters and setters for session id, access, refresh and user tokens, and device id; the user
 * agent is read-only.
 */
package session2;

public interface SessionStore {

    void setSessionId(String sessionId);

    String getSessionId();

    String getAccessToken();

    String getRefreshToken();

    String getDeviceId();

    void setAccessToken(String accessToken);

    String getUserToken();

    String getUserAgent();

    void setRefreshToken(String refreshToken);

    void setDeviceId(String deviceId);

    void setUserToken(String userToken);

}
