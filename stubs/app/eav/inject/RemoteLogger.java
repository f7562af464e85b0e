// Stand-in for the remote logging SDK (an outside monitoring service no registry serves): it keeps what it was started with and sends nothing.
package app.eav.inject;

import android.app.Application;

public class RemoteLogger {
    private String environment;
    private boolean enabled;

    public void initialize(Application application, String environment, boolean enabled) {
        this.environment = environment;
        this.enabled = enabled;
    }
}
