package auth;

/**
 * Kinds of local authenticator that the legacy user storage keeps registrations for.
 */
public enum AuthenticatorType {
    PIN,
    PATTERN
}
