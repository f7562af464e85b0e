package app.connection;

import java.util.HashMap;

/**
 * Per-account connection settings. The update methods persist new values and report a change only
 * when a previous value existed and differs.
 */
public interface ConnectionConfigApi {

    /**
     *  Indicates if auto messages are enabled.
     */
    boolean isAutoMessagesEnabled();

    /**
     * @return true if all required domains are set, false otherwise
     */
    boolean isDomainsComplete();

    /**
     *
     * @return true if both cdns version are compatible
     */
    boolean hasCompatibleCdnVersions();

    /**
     * Sets and persists whether the full connection flow is required.
     * @param fullConnectionFlowRequired true if the full connection flow is required
     */
    void setFullConnectionFlowRequired(boolean fullConnectionFlowRequired);

    /**
     *
     * @param newValue : new ac cdn version
     * @return is acCdnVersion is changed
     */
    boolean updateAcCdnVersion(String newValue);


    /**
     *
     * @param newValue : new le cdn version
     * @return is leCdnVersion is changed
     */
    boolean updateLeCdnVersion(String newValue);

    /**
     * @return "fullConnectionFlowRequired" like described on "setFullConnectionFlowRequired"
     */
    boolean isFullConnectionFlowRequired();

    /**
     * Sets and persists whether auto messages are enabled.
     */
    void setAutoMessagesEnabled(boolean autoMessagesEnabled);

    /**
     *
     * @param serviceName
     * @return the domain of the service with name "serviceName", or null
     */
    String getDomain(String serviceName);

    /**
     * Updates all the configured domains from the CSDS
     * @return true if there were previous domains and current domains are different
     */
    boolean updateDomains(HashMap<String, String> domains);

}
