/*
 * Base for the managers: it keeps the ApiClient given at construction, and because the setter is
 * private, subclasses can read it but never replace it.
 */
package app.auth3;

import app.connection2.ApiClient;

public class BaseManager {
    private ApiClient serviceConfig;

    protected BaseManager(ApiClient serviceConfig) {
        setServiceConfig(serviceConfig);
    }

    private void setServiceConfig(ApiClient serviceConfig) {
        this.serviceConfig = serviceConfig;
    }

    protected ApiClient getServiceConfig() {
        return this.serviceConfig;
    }
}
