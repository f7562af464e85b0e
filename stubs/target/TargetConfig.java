// Stand-in for the configuration object of the outside content-targeting (A/B test) service: whether the
// service was given a configuration and whether targeting is switched on by it.
package target;

public class TargetConfig {

    private final boolean configured;
    private final boolean enabled;

    public TargetConfig(boolean configured, boolean enabled) {
        this.configured = configured;
        this.enabled = enabled;
    }

    public boolean isConfigured() {
        return configured;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
