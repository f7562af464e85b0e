package app.auth4;

import java.util.List;

/**
 * How the host app authenticates a brand's messaging session: its {@link AuthState}, the host app's JWT or auth
 * code (with the redirect URI it was issued for), the access token, and the certificate public keys to pin.
 */
public class AuthInfo {
    private final AuthState authType;
    private final String hostAppJwt;
    private final String authKey;
    private final String redirectUri;
    private final String accessToken;
    private final boolean refreshNeeded;
    private final List<String> publicKeys;

    public AuthInfo(AuthState authType, String hostAppJwt, String authKey, String redirectUri, String accessToken,
                    boolean refreshNeeded, List<String> publicKeys) {
        this.authType = authType;
        this.hostAppJwt = hostAppJwt;
        this.authKey = authKey;
        this.redirectUri = redirectUri;
        this.accessToken = accessToken;
        this.refreshNeeded = refreshNeeded;
        this.publicKeys = publicKeys;
    }

    public AuthState getAuthType() {
        return authType;
    }

    public String getHostAppJwt() {
        return hostAppJwt;
    }

    public String getAuthKey() {
        return authKey;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isRefreshNeeded() {
        return refreshNeeded;
    }

    public List<String> getPublicKeys() {
        return publicKeys;
    }
}
