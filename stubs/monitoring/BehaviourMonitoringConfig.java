// Stand-in for the app's configuration of the device-behaviour monitoring service (uk.co.ixrivan.mobilesdk):
// assets/fsconfig.json names this class. That service does not run on this machine, so capture is off
// and the SDK's Monitor starts disabled (it queues and posts nothing).
package monitoring;

import uk.co.ixrivan.mobilesdk.Config;

public class BehaviourMonitoringConfig extends Config {

    public BehaviourMonitoringConfig() {
    }

    @Override
    public boolean isCaptureEnabled() {
        return false;
    }
}
