/*
 * Keeps one account's service domains, CDN versions and two connection flags in memory, backed by
 * PrefsStore entries keyed by the account id. The constructor loads every value from the store,
 * and each setter or update writes the new value to both the field and the store, so the two stay
 * in step. updateDomains merges a map of domains through applyDomain and reports whether any
 * previously known domain changed. When the engagement manager is initialized, it also passes the
 * map on to that manager's domain store. getDomain and isDomainsComplete read only the cached
 * fields.
 */
package app.connection;

import java.util.HashMap;

import app.contract.EngagementManagerFacade;
import app.log2.Logger;
import app.prefs.PrefsStore;

/**
 * Holds the connection configuration of an account and persists it.
 */
public class ConnectionConfig implements ConnectionConfigApi
{

    /**
     * Log tag used for the null-map error in updateDomains.
     */
    public static final String TAG = "b";

    /**
     * Each domain field is cached under the same prefs key that getDomain and applyDomain use for
     * it, and stays null until a value is stored.
     */
    private String idpDomain;

    private String pusherDomain;

    private String acCdnDomain;

    private String leCdnDomain;

    private String tokenizerDomain;

    private String fenratecDomain;

    private String swiftDomain;

    private String msgHistDomain;

    /**
     * Final and passed to every PrefsStore read and write, so each instance touches only its own
     * account's entries.
     */
    private final String accountId;

    private String acCdnVersion;

    private String leCdnVersion;

    private boolean fullConnectionFlowRequired;

    private String asyncMessagingEndpoint;

    private boolean fullConnectionForAutoMessagesRequired;

    public ConnectionConfig(String accountId) {
        this.accountId = accountId;
        asyncMessagingEndpoint = PrefsStore.getInstance().getString("asyncMessagingEnt", accountId, null);
        tokenizerDomain = PrefsStore.getInstance().getString("tokenizer", accountId, null);
        idpDomain = PrefsStore.getInstance().getString("idp", accountId, null);
        pusherDomain = PrefsStore.getInstance().getString("pusher", accountId, null);
        acCdnDomain = PrefsStore.getInstance().getString("acCdnDomain", accountId, null);
        leCdnDomain = PrefsStore.getInstance().getString("leCdnDomain", accountId, null);
        fenratecDomain = PrefsStore.getInstance().getString("fenratec", accountId, null);
        swiftDomain = PrefsStore.getInstance().getString("swift", accountId, null);
        msgHistDomain = PrefsStore.getInstance().getString("msgHist", accountId, null);

        acCdnVersion = PrefsStore.getInstance().getString("ac_cdn_version_key", accountId, null);
        leCdnVersion = PrefsStore.getInstance().getString("le_cdn_version_key", accountId, null);

        // Until other values are stored, the full flow is required and auto messages are off.
        fullConnectionFlowRequired = PrefsStore.getInstance().getBoolean("full_connection_flow_required_key", accountId, true);
        fullConnectionForAutoMessagesRequired = PrefsStore.getInstance().getBoolean("auto_messages_enabled_key", accountId, false);
    }

    /**
     * Apply new domain to fields
     * @return true if the domain had a previous value and has changed, false otherwise
     */
    private boolean applyDomain(HashMap<String, String> domains, String key, String prevDomain) {
        // Only a non-null map entry is stored. The first value ever seen for a key counts as no
        // change: prev null and new x gives false, prev x and new y gives true, and prev x and new
        // x gives false. A key missing from the switch is still stored, but no field changes.
        boolean isChanged = false;
        String newDomain = domains.get(key);
        if (newDomain != null) {
            PrefsStore.getInstance().putString3(key, accountId, newDomain);
            isChanged = (prevDomain == null) ? false : !newDomain.equals(prevDomain) ;
            switch(key) {
                case "idp" :
                    idpDomain = newDomain;
                    break;
                case "pusher" :
                    pusherDomain = newDomain;
                    break;
                case "asyncMessagingEnt" :
                    asyncMessagingEndpoint = newDomain;
                    break;
                case "acCdnDomain" :
                    acCdnDomain = newDomain;
                    break;
                case "leCdnDomain" :
                    leCdnDomain = newDomain;
                    break;
                case "tokenizer" :
                    tokenizerDomain = newDomain;
                    break;
                case "fenratec" :
                    fenratecDomain = newDomain;
                    break;
                case "swift" :
                    swiftDomain = newDomain;
                    break;
                case "msgHist" :
                    msgHistDomain = newDomain;
                    break;
                default:
                    break;
            }
        }
        return isChanged;
    }

    @Override
    public boolean isAutoMessagesEnabled() {
        return fullConnectionForAutoMessagesRequired;
    }

    @Override
    public boolean isDomainsComplete() {
        // swiftDomain is not part of this check, so completeness holds while it is still null.
        return asyncMessagingEndpoint != null && tokenizerDomain != null &&
                idpDomain != null && pusherDomain != null && acCdnDomain != null && leCdnDomain != null && fenratecDomain != null && msgHistDomain != null;
    }

    @Override
    public boolean hasCompatibleCdnVersions() {
        // The result is false only when both versions are known and d_2.a returns false for at
        // least one of them; a missing version makes it true.
        boolean res = true;

        // Cdn versions with null values are considered as compatible since we can't say its else
        if (leCdnVersion != null && acCdnVersion != null &&
                (!com.evdedex.infra.utils.d_2.a(acCdnVersion) ||
                        !com.evdedex.infra.utils.d_2.a(leCdnVersion))) {
            res = false;
        }
        return res;
    }

    @Override
    public void setFullConnectionFlowRequired(boolean fullConnectionFlowRequired) {
        // Updates the cached flag and persists it, so a later ConnectionConfig for the same
        // account loads the same value.
        this.fullConnectionFlowRequired = fullConnectionFlowRequired;
        PrefsStore.getInstance().putBoolean3("full_connection_flow_required_key", accountId, fullConnectionFlowRequired);
    }

    @Override
    public boolean updateAcCdnVersion(String newValue) {
        boolean isChanged = false;
        if (newValue != null) {
            // A change is reported only when an older version existed and d_2.b(old, new) returns
            // false. A null newValue is ignored and returns false; otherwise the store and the
            // field take newValue either way.
            isChanged = (acCdnVersion != null) && !com.evdedex.infra.utils.d_2.b(acCdnVersion, newValue);
            PrefsStore.getInstance().putString3("ac_cdn_version_key", accountId, newValue);
            acCdnVersion = newValue;
        }
        return isChanged;
    }

    @Override
    public boolean updateLeCdnVersion(String newValue) {
        boolean isChanged = false;
        if (newValue != null) {
            // Same rule as updateAcCdnVersion, applied to the LE version and its own prefs key.
            isChanged = (leCdnVersion != null) && !com.evdedex.infra.utils.d_2.b(leCdnVersion, newValue);
            PrefsStore.getInstance().putString3("le_cdn_version_key", accountId, newValue);
            leCdnVersion = newValue;
        }
        return isChanged;
    }

    @Override
    public boolean isFullConnectionFlowRequired() {
        return this.fullConnectionFlowRequired;
    }

    @Override
    public void setAutoMessagesEnabled(boolean fullConnectionForAutoMessagesRequired) {
        this.fullConnectionForAutoMessagesRequired = fullConnectionForAutoMessagesRequired;
        PrefsStore.getInstance().putBoolean3("auto_messages_enabled_key", accountId, fullConnectionForAutoMessagesRequired);
    }

    @Override
    public String getDomain(String serviceName)
    {
        // Unknown names return null, and a null serviceName makes the string switch throw
        // NullPointerException.
        String res = null;

        switch (serviceName)
        {
            case "asyncMessagingEnt": res = asyncMessagingEndpoint;
                break;
            case "tokenizer": res = tokenizerDomain;
                break;
            case "idp": res = idpDomain;
                break;
            case "pusher": res = pusherDomain;
                break;
            case "acCdnDomain": res = acCdnDomain;
                break;
            case "leCdnDomain": res = leCdnDomain;
                break;
            case "fenratec": res = fenratecDomain;
                break;
            case "swift": res = swiftDomain;
                break;
            case "msgHist": res = msgHistDomain;
                break;

        }

        return res;
    }

    /**
     * Updates all the configured domains from the CSDS
     * @return true if there were previous domains and current domains are different
     */
    @Override
    public boolean updateDomains(HashMap<String, String> domains)
    {

        // A null map logs an error and returns false without touching the fields, the store or the
        // engagement manager.
        if (domains == null) {
            Logger.error(TAG, "updateCsdsDomains: domains received are null");
            return false;
        }
        boolean isChangeDetected = false;

        // Each key is applied in its own statement rather than joined with ||, so every domain is
        // stored even after a change has been found. Example: with idp known as x and the map
        // holding only idp=y, only idp updates and the result is true.
        if (applyDomain(domains, "asyncMessagingEnt", asyncMessagingEndpoint))
            isChangeDetected = true;

        if (applyDomain(domains, "tokenizer", tokenizerDomain))
            isChangeDetected = true;

        if (applyDomain(domains, "idp", idpDomain))
            isChangeDetected = true;

        if (applyDomain(domains, "pusher", pusherDomain))
            isChangeDetected = true;

        if (applyDomain(domains, "acCdnDomain", acCdnDomain))
            isChangeDetected = true;

        if (applyDomain(domains, "leCdnDomain", leCdnDomain))
            isChangeDetected = true;

        if (applyDomain(domains, "fenratec", fenratecDomain))
            isChangeDetected = true;

        if (applyDomain(domains, "swift", swiftDomain))
            isChangeDetected = true;

        if (applyDomain(domains, "msgHist", msgHistDomain))
            isChangeDetected = true;

        // The full received map, including keys this class ignores, is forwarded only when the
        // engagement manager is initialized; otherwise it is not forwarded at all.
        if (EngagementManagerFacade.INSTANCE.isInitialized()) {
            EngagementManagerFacade.INSTANCE.getEngagementManager().getDomainStore().setDomains(domains);
        }

        return isChangeDetected;

    }

}
