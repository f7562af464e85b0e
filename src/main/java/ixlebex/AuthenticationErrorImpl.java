package ixlebex;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorCode;
import com.ts.mobile.sdk.AuthenticationErrorProperty;
import com.ts.mobile.sdk.AuthenticationErrorPropertySymbol;

import java.util.Iterator;
import java.util.Locale;

import log.ErrorLog;

import org.json.JSONObject;

/**
 * SDK authentication error with a code, a message and a JSON data object whose public_properties
 * entry backs the typed property getters.
 */
public class AuthenticationErrorImpl extends AuthenticationError {
    private AuthenticationErrorCode errorCode;
    private String message;
    /**
     * Final and created once, so getData() and putData() always work on this same object.
     */
    private final JSONObject data = new JSONObject();


     /**
     * Creates an instance of {@link AuthenticationErrorImpl}.
     *
     * @param errorCode Original error code.
     * @param message          Error message.
     */

    public AuthenticationErrorImpl(AuthenticationErrorCode errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    /**
     * Factory method for simple error creation.
     *
     * @param errorCode Original error code.
     * @param message          Error message.
     * @param data             Additional error data (optional, can be null).
     */
    public static AuthenticationError withData(
            AuthenticationErrorCode errorCode, String message, JSONObject data) {
        AuthenticationErrorImpl error =  new AuthenticationErrorImpl(errorCode, message);

        // The data passes through the SDK setter and is also copied into the internal object
        // that getData() returns.
        error.setData(data);
        if (data != null) {
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                error.putData(key, data.opt(key));
            }
        }

        return error;
    }

    /**
     * Creates an instance of {@link AuthenticationErrorImpl} with the {@link AuthenticationErrorCode#Communication} code.
     *
     * @param message Human-readable message describing the error in detail.
     * @param description   Additional error data.
     */

    public static AuthenticationError communicationError(String message, JSONObject description) {
        return withData(AuthenticationErrorCode.Communication, message, description);
    }

    /**
     * Creates an instance of {@link AuthenticationErrorImpl} representing an application-generated recoverable error.
     *
     * @param message Human-readable message describing the error in detail.
     * @param description   Additional error data.
     */

    public static AuthenticationError recoverableError(String message, JSONObject description) {
        return withData(AuthenticationErrorCode.ApplicationGeneratedRecoverableError, message, description);
    }


    /**
     * Takes only the message and a mapped code from the core error; the data object stays empty.
     */
    public AuthenticationErrorImpl(com.ts.common.api.core.Error error) {
        mapError(error);
    }
    private String readPublicProperty(AuthenticationErrorProperty property) {
        // A missing public_properties object or a missing key gives an empty string, never null.
        JSONObject publicProperties = data.optJSONObject("public_properties");
        return publicProperties == null ? "" : publicProperties.optString(property.name());
    }

    private void mapError(com.ts.common.api.core.Error error) {
        this.message = error.getMessage();
        // Maps numeric core error codes to SDK codes; 47 and 48 both mean a locked authenticator,
        // and any unlisted code becomes Internal.
        switch (error.getErrorCode()) {
            case 16:
                errorCode = AuthenticationErrorCode.Communication;
                break;
            case 81:
                errorCode = AuthenticationErrorCode.InvalidInput;
                break;
            case 65534:
                errorCode = AuthenticationErrorCode.AppImplementation;
                break;
            case 19:
                errorCode = AuthenticationErrorCode.PolicyRejection;
                break;
            case 18:
                errorCode = AuthenticationErrorCode.AllAuthenticatorsLocked;
                break;
            case 47:
            case 48:
                errorCode = AuthenticationErrorCode.AuthenticatorLocked;
                break;
            case 27:
                errorCode = AuthenticationErrorCode.NoRegisteredAuthenticator;
                break;
            case 82:
                errorCode = AuthenticationErrorCode.RegisteredSecretAlreadyInHistory;
                break;
            default:
                errorCode = AuthenticationErrorCode.Internal;
                break;
        }
    }
    static {
        ErrorLog.forClass(AuthenticationErrorImpl.class);
    }
    public void putData(String key, Object value) {
        try {
            data.put(key, value);
        } catch (Exception e) {
            // A JSON put failure is rethrown unchecked, with the key in the message.
            throw new IllegalArgumentException("Failed to add data for key: "+key, e);
        }
    }

    @Override
    public JSONObject getData() {
        return data;
    }

    @Override
    public AuthenticationErrorCode getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public Boolean getPublicBooleanProperty(AuthenticationErrorProperty property) {
        // Anything other than "true" (case ignored), including a missing key, reads as false.
        return Boolean.valueOf(readPublicProperty(property));
    }

    @Override
    public Integer getPublicNumberProperty(AuthenticationErrorProperty property) {
        String valueString = readPublicProperty(property);
        // readPublicProperty never returns null; a missing key arrives as an empty string and
        // yields null.
        if (valueString != null && !valueString.isEmpty()) {
            try {
                return Integer.parseInt(valueString);
            } catch (NumberFormatException nfe) {
                // A value that is not an integer is thrown as an AppImplementation error with no
                // data.
                throw withData(AuthenticationErrorCode.AppImplementation,
                        String.format("type of property '%s' is not 'Integer'", property.name()),
                        null);
            }
        }
        return null;
    }

    @Override
    public String getPublicStringProperty(AuthenticationErrorProperty property) {
        return readPublicProperty(property);
    }

    @Override
    public AuthenticationErrorPropertySymbol getPublicSymbolicProperty(AuthenticationErrorProperty property) {
        String valueString = readPublicProperty(property);
        // As with numbers, a missing key arrives here as an empty string and yields null.
        if (valueString != null && !valueString.isEmpty()) {
            try {
                return AuthenticationErrorPropertySymbol.valueOf(valueString);
            } catch (IllegalArgumentException iae) {
                // A name outside the symbol enum is reported as an AppImplementation error.
                throw withData(AuthenticationErrorCode.AppImplementation,
                        String.format("type of property '%s' is not 'AuthenticationErrorPropertySymbol'", property.name()),
                        null);
            }
        }
        return null;

    }

    @Override
    public String toString() {
        // A fixed US locale keeps the formatting independent of the device language. This throws
        // if errorCode is null.
        return String.format(Locale.US, "AuthenticationError<%s, %s, %s>", getErrorCode().name(), getMessage(), data.toString());
    }



}
