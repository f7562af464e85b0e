package com.dralevan.common.objects;

/**
 * Reply of GetGuidAndVersion: the session GUID the server made for this client and the newest
 * app version it knows.
 */
public class GUIDAndVersion extends APIResponse {

    private String guid;
    private String version;

    public GUIDAndVersion(NullCheckingJSONObject responseJSON) {
        super(responseJSON);
        if (responseJSON != null) {
            guid = responseJSON.getString("guid");
            version = responseJSON.getString("version");
        }
    }

    public String getGuid() {
        return guid;
    }

    public String getVersion() {
        return version;
    }
}
