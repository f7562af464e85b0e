/*
 * Reads permission state, sets a permission config, or resets it.
 */
package app.session5;

import permissions.PermissionConfig;
import permissions.PermissionState;

public interface SessionController {

    PermissionState getConfig();
    void reset();
    void setConfig(PermissionConfig permissionConfig);
}
