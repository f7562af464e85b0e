// Stand-in for the LogRocket session-recording SDK, which no registry serves: a recording session, under the names the app's code calls.
package com.logrocket.core;

import java.util.UUID;

public class w_2 {
    private final String sessionId = UUID.randomUUID().toString();

    /** getSessionID */
    public String k() { return sessionId; }

    /** isSameSession */
    public boolean h(String otherSessionId) { return sessionId.equals(otherSessionId); }
}
