// Stand-in for the LogRocket session-recording SDK, which no registry serves: the SDK options, under the names the app's code calls.
package com.logrocket.core;

public class d_2 {
    private String appId;
    private v_2.b_2 logLevel = v_2.b_2.OFF;
    private boolean persistenceEnabled = true;
    private String redactionTag;

    /** setAppID */
    public void p(String appId) { this.appId = appId; }

    /** setLogLevel */
    public void s(v_2.b_2 level) { logLevel = level; }

    /** setEnablePersistence */
    public void r(boolean enabled) { persistenceEnabled = enabled; }

    /** isPersistenceEnabled */
    public boolean o() { return persistenceEnabled; }

    /** setRedactionTag */
    public void b(String tag) { redactionTag = tag; }
}
