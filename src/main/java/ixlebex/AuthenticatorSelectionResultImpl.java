package ixlebex;

import com.ts.mobile.sdk.ActionEscapeOption;
import com.ts.mobile.sdk.AuthenticationActionParameter;
import com.ts.mobile.sdk.AuthenticatorDescription;
import com.ts.mobile.sdk.AuthenticatorSelectionResult;
import com.ts.mobile.sdk.AuthenticatorSelectionResultType;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * Selection result in one of three forms: select an authenticator with parameters, abort, or
 * escape.
 */
public class AuthenticatorSelectionResultImpl extends AuthenticatorSelectionResult {
    /**
     * Creates an instance of {@link AuthenticatorSelectionResultImpl} with the option to select an {@link AuthenticatorDescription}.
     * @param selectedAuthenticator {@link AuthenticatorDescription} from the TSMA SDK.
     */
    public AuthenticatorSelectionResultImpl(AuthenticatorDescription selectedAuthenticator){
        // Without explicit parameters, an empty mutable list is used.
        this(selectedAuthenticator, new LinkedList<>());
    }

    /**
     * Creates an instance of {@link AuthenticatorSelectionResultImpl} that should be used to abort the authentication.
     */
    public AuthenticatorSelectionResultImpl (){
        // Abort sets only the result type; no authenticator or parameters are set.
        setResultType(AuthenticatorSelectionResultType.Abort);
    }

    /**
     * Creates an instance of {@link AuthenticatorSelectionResultImpl} with the option to select an {@link AuthenticatorDescription}. It also takes
     * {@link AuthenticationActionParameter} as arguments for all {@link AuthenticationActionParameter}
     *
     * @param selectedAuthenticator {@link AuthenticatorDescription to select}
     * @param selectedAuthenticationParameters {@link AuthenticationActionParameter} as arguments for the above parameter.
     */
    public AuthenticatorSelectionResultImpl(AuthenticatorDescription selectedAuthenticator, List<AuthenticationActionParameter> selectedAuthenticationParameters){
        setSelectedAuthenticator(selectedAuthenticator);
        setResultType(AuthenticatorSelectionResultType.SelectAuthenticator);
        setSelectedAuthenticationParameters(selectedAuthenticationParameters);
    }

    /**
     * Creates an instance to signal abort
     */
    public static AuthenticatorSelectionResult abort() {
        return new AuthenticatorSelectionResultImpl();
    }

    public static AuthenticatorSelectionResult escape(ActionEscapeOption escapeOption, JSONObject escapeParameters) {
        // Starts from the abort constructor and then overwrites the type with Escape, so the
        // escape request is the only payload.
        AuthenticatorSelectionResult result = new AuthenticatorSelectionResultImpl();
        result.setResultType(AuthenticatorSelectionResultType.Escape);
        result.setActionEscapeRequest(new ActionEscapeRequestImpl(escapeOption, escapeParameters));
        return result;
    }

    public static AuthenticatorSelectionResult selectWithParameters(AuthenticatorDescription authenticatorDescription, List<AuthenticationActionParameter> parameters) {
        return new AuthenticatorSelectionResultImpl(authenticatorDescription, parameters);
    }

     public static AuthenticatorSelectionResult selectAuthenticator(AuthenticatorDescription authenticatorDescription) {
        return new AuthenticatorSelectionResultImpl(authenticatorDescription);
    }

}
