package auth;

/**
 * Kinds of local authenticator that the legacy user storage keeps registrations for.
 */
public enum AuthenticatorType {
    PIN("pin"),
    PATTERN("pattern");

    private final String id;

    AuthenticatorType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
