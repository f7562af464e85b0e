/*
 * An activatable source of the current privacy opt status.
 */
package app.tracking;

import com.ixmefen.android.dependencies.PrivacyOptStatus;

public interface IntegrationProvider extends Activatable {

    PrivacyOptStatus getIntegration();
}
