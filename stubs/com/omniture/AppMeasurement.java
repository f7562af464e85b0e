// Stand-in for Adobe's old Omniture AppMeasurement library, which no registry serves: the measurement variables, and track calls that send nothing.
package com.omniture;

import android.app.Application;

import java.util.Hashtable;

/**
 * Holds the measurement variables as public fields that callers fill in before a track call, and
 * clearVars sets the props, eVars, hierarchies and per-hit fields back to null between calls. The
 * track and trackLink calls ignore their arguments, send nothing and return an empty string,
 * whereas the library sends these variables to the tracking server.
 */
public class AppMeasurement {
    public String acceptLanguage, account, campaign, channel, charSet, configURL, cookieLifetime, currencyCode, dc, deleteLightProfiles;
    public String dynamicVariablePrefix, events, events2, lightProfileID, lightTrackVars, linkName, linkTrackEvents, linkTrackVars, linkType, linkURL;
    public String list1, list2, list3, offlineFilename, pageName, pageType, pageURL, pe, pev1, pev2;
    public String pev3, products, purchaseID, referrer, resolution, retrieveLightProfiles, server, state, tnt, trackingServer;
    public String trackingServerSecure, transactionID, userAgent, variableProvider, visitorID, visitorMigrationKey, visitorMigrationServer, visitorMigrationServerSecure, visitorNamespace, vmk;
    public String zip;
    public String prop1, prop2, prop3, prop4, prop5, prop6, prop7, prop8, prop9, prop10;
    public String prop11, prop12, prop13, prop14, prop15, prop16, prop17, prop18, prop19, prop20;
    public String prop21, prop22, prop23, prop24, prop25, prop26, prop27, prop28, prop29, prop30;
    public String prop31, prop32, prop33, prop34, prop35, prop36, prop37, prop38, prop39, prop40;
    public String prop41, prop42, prop43, prop44, prop45, prop46, prop47, prop48, prop49, prop50;
    public String prop51, prop52, prop53, prop54, prop55, prop56, prop57, prop58, prop59, prop60;
    public String prop61, prop62, prop63, prop64, prop65, prop66, prop67, prop68, prop69, prop70;
    public String prop71, prop72, prop73, prop74, prop75;
    public String eVar1, eVar2, eVar3, eVar4, eVar5, eVar6, eVar7, eVar8, eVar9, eVar10;
    public String eVar11, eVar12, eVar13, eVar14, eVar15, eVar16, eVar17, eVar18, eVar19, eVar20;
    public String eVar21, eVar22, eVar23, eVar24, eVar25, eVar26, eVar27, eVar28, eVar29, eVar30;
    public String eVar31, eVar32, eVar33, eVar34, eVar35, eVar36, eVar37, eVar38, eVar39, eVar40;
    public String eVar41, eVar42, eVar43, eVar44, eVar45, eVar46, eVar47, eVar48, eVar49, eVar50;
    public String eVar51, eVar52, eVar53, eVar54, eVar55, eVar56, eVar57, eVar58, eVar59, eVar60;
    public String eVar61, eVar62, eVar63, eVar64, eVar65, eVar66, eVar67, eVar68, eVar69, eVar70;
    public String eVar71, eVar72, eVar73, eVar74, eVar75;
    public String hier1, hier2, hier3, hier4, hier5;
    public boolean debugTracking, trackOffline, trackDownloadLinks, trackExternalLinks, trackClickMap, linkLeaveQueryString, ssl, mobile;
    public int offlineLimit, offlineThrottleDelay, timestamp, cookieDomainPeriods, lightStoreForSeconds, lightIncrementBy;
    public long offlinePersistentStorageID;
    public Object linkObject;
    public Hashtable<String, Object> contextData, retrieveLightData;

    private final Application application;

    public AppMeasurement(Application application) { this.application = application; }

    /** Page view; nothing is sent, so the request text is empty. */
    public String track() { return ""; }

    public String track(Hashtable<String, String> variables) { return ""; }

    public String trackLink(String linkURL, String linkType, String linkName) { return ""; }

    public String trackLink(String linkURL, String linkType, String linkName, Hashtable<String, String> variables) { return ""; }

    public void clearVars() {
        prop1 = prop2 = prop3 = prop4 = prop5 = prop6 = prop7 = prop8 = prop9 = prop10 = prop11 = prop12 = prop13 = prop14 = prop15 = null;
        prop16 = prop17 = prop18 = prop19 = prop20 = prop21 = prop22 = prop23 = prop24 = prop25 = prop26 = prop27 = prop28 = prop29 = prop30 = null;
        prop31 = prop32 = prop33 = prop34 = prop35 = prop36 = prop37 = prop38 = prop39 = prop40 = prop41 = prop42 = prop43 = prop44 = prop45 = null;
        prop46 = prop47 = prop48 = prop49 = prop50 = prop51 = prop52 = prop53 = prop54 = prop55 = prop56 = prop57 = prop58 = prop59 = prop60 = null;
        prop61 = prop62 = prop63 = prop64 = prop65 = prop66 = prop67 = prop68 = prop69 = prop70 = prop71 = prop72 = prop73 = prop74 = prop75 = null;
        eVar1 = eVar2 = eVar3 = eVar4 = eVar5 = eVar6 = eVar7 = eVar8 = eVar9 = eVar10 = eVar11 = eVar12 = eVar13 = eVar14 = eVar15 = null;
        eVar16 = eVar17 = eVar18 = eVar19 = eVar20 = eVar21 = eVar22 = eVar23 = eVar24 = eVar25 = eVar26 = eVar27 = eVar28 = eVar29 = eVar30 = null;
        eVar31 = eVar32 = eVar33 = eVar34 = eVar35 = eVar36 = eVar37 = eVar38 = eVar39 = eVar40 = eVar41 = eVar42 = eVar43 = eVar44 = eVar45 = null;
        eVar46 = eVar47 = eVar48 = eVar49 = eVar50 = eVar51 = eVar52 = eVar53 = eVar54 = eVar55 = eVar56 = eVar57 = eVar58 = eVar59 = eVar60 = null;
        eVar61 = eVar62 = eVar63 = eVar64 = eVar65 = eVar66 = eVar67 = eVar68 = eVar69 = eVar70 = eVar71 = eVar72 = eVar73 = eVar74 = eVar75 = null;
        hier1 = hier2 = hier3 = hier4 = hier5 = null;
        events = events2 = products = purchaseID = transactionID = linkURL = linkName = linkType = null;
    }

    /** Seconds since the epoch. */
    public double getTime() { return System.currentTimeMillis() / 1000.0; }

    public void logDebug(String message) {
        if (debugTracking) android.util.Log.d("AppMeasurement", message);
    }
}
