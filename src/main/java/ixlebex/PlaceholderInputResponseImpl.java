/*
 * Static builders only: each creates an empty anonymous subclass of the matching SDK response
 * type, fills it through setters and returns it as the shared PlaceholderInputResponse type.
 */
package ixlebex;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticatorDescription;
import com.ts.mobile.sdk.PlaceholderAuthFailureResponse;
import com.ts.mobile.sdk.PlaceholderAuthFailureWithServerProvidedStatusResponse;
import com.ts.mobile.sdk.PlaceholderAuthSuccessResponse;
import com.ts.mobile.sdk.PlaceholderInputResponse;

/**
 * Builds the three outcomes of a placeholder authenticator: success with a token, a failure, and a failure whose
 * status the server gave.
 */
public final class PlaceholderInputResponseImpl {

    /**
     * Private, so the class is never instantiated.
     */
    private PlaceholderInputResponseImpl() {
    }

    /**
     * The given string becomes the placeholder token; nothing else is set.
     */
    public static PlaceholderInputResponse success(String response) {
        PlaceholderAuthSuccessResponse result = new PlaceholderAuthSuccessResponse() {
        };
        result.setPlaceholderToken(response);
        return result;
    }

    /**
     * Only the error is set; unlike failed(), no registration flags are copied.
     */
    public static PlaceholderInputResponse failedWithServerProvidedStatus(AuthenticationError authenticationError) {
        PlaceholderAuthFailureWithServerProvidedStatusResponse result = new PlaceholderAuthFailureWithServerProvidedStatusResponse() {
        };
        result.setFailureError(authenticationError);
        return result;
    }

    /**
     * Copies registered, locked, expired and registration status from the description onto the
     * response, so the description must not be null or the call throws NullPointerException.
     */
    public static PlaceholderInputResponse failed(AuthenticatorDescription authenticatorDescription, AuthenticationError authenticationError) {
        PlaceholderAuthFailureResponse result = new PlaceholderAuthFailureResponse() {
        };
        result.setFailureError(authenticationError);
        result.setRegistered(authenticatorDescription.getRegistered());
        result.setLocked(authenticatorDescription.getLocked());
        result.setExpired(authenticatorDescription.getExpired());
        result.setRegistrationStatus(authenticatorDescription.getRegistrationStatus());
        return result;
    }
}
