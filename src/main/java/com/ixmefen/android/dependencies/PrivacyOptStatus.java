/*
 * Lists a user's privacy choice. Each value has the cookie value that stores it and a display
 * name. It also parses the choice from a cookie value or a Do Not Track header.
 */
package com.ixmefen.android.dependencies;

public enum PrivacyOptStatus {
    OPT_IN("optedIn", "Opted in"),
    OPT_OUT("optedOut", "Opted out"),
    PARTIAL_OPT_OUT("anonymous", "Anonymous");
    
    private final String displayName;
    private final String p3pCookieValue;

    PrivacyOptStatus(String p3pCookieValue, String displayName) {
        this.p3pCookieValue = p3pCookieValue;
        this.displayName = displayName;
    }

    /**
     * A null header returns def. Exactly "1" means opt-out. Any other value, even "0" or an empty
     * string, means opt-in.
     */
    public static PrivacyOptStatus fromDntHttpHeaderValue(String dnt, PrivacyOptStatus def) {
        if (dnt == null) {
            return def;
        }
        if (ObjectUtils.equal("1", dnt)) {
            return OPT_OUT;
        }
        return OPT_IN;
    }

    /**
     * Matches one of the three stored cookie values first. The extra literal also maps to OPT_OUT.
     * Anything else, including null, returns def.
     */
    public static PrivacyOptStatus fromP3pCookieValue(String p3p, PrivacyOptStatus def) {
        for (PrivacyOptStatus opt : values()) {
            if (ObjectUtils.equal(opt.p3pCookieValue, p3p)) {
                return opt;
            }
        }
        if ("completeOptOut".equals(p3p)) {
            return OPT_OUT;
        }
        return def;
    }

    public String getDescription() {
        return this.displayName;
    }

    public String getP3pCookieValue() {
        return this.p3pCookieValue;
    }

    public boolean isAnonymous() {
        return this == PARTIAL_OPT_OUT;
    }

    public boolean isOptIn() {
        return this == OPT_IN;
    }

    public boolean isOptOut() {
        return this == OPT_OUT;
    }

    /**
     * Allowed only for full opt-in, so an anonymous status gives false.
     */
    public boolean isPersonallyIdentifiableInformationAllowed() {
        return this == OPT_IN;
    }
}
