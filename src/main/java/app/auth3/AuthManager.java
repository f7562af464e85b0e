/*
 * Wraps the authentication, profile and preference endpoints of the shared ApiClient. Each request
 * method builds a form-encoded body (one method builds JSON), picks a header set from the static
 * builders and returns the raw response or wraps it with its status. The same object also holds
 * state that callers set and read: the session's authentication response, a return URL and three
 * flags. Reading that state never sends a request. Every header builder adds spname=auth; the two
 * SSO calls do not use them.
 */
package app.auth3;

import android.text.TextUtils;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.account.support.Logger;
import app.connection2.ApiClient;
import app.connection2.HttpMethod;
import app.system.DeviceInfo2;
import invest.InvestChannel;
import app.bank.data.AuthenticationResponse;
import app.bank.data.DeliveryMethod;
import app.bank.data.MfaAwareResponse;
import app.bank.data.MfaResponse;

public class AuthManager extends BaseManager {
    private String returnUrl;
    /**
     * One stored object that getSessionResponse, getAuthenticationResponse and getUserInfo all
     * return; getUserId and hasExternalTransfer read from it too.
     */
    private AuthenticationResponse sessionResponse;
    private boolean reauthRequired = false;
    private boolean otpVerified = false;
    private boolean rsaSetupComplete = false;

    public AuthManager(ApiClient serviceConfig) {
        super(serviceConfig);
    }

    /**
     * Used by verifyOtp: the sensor string travels in a header, while the JavaScript data goes in
     * the body.
     */
    private static Map<String, String> buildSensorHeaders(String sensorData) {
        Map<String, String> headers = new HashMap<>();
        headers.put("spname", "auth");
        headers.put("X-acf-sensor-data", sensorData);
        return headers;
    }

    /**
     * The JSON content type is needed only by setUpOtpContacts, whose body is a JSON object
     * instead of a form.
     */
    private Map<String, String> buildJsonHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("spname", "auth");
        headers.put("content-type", "application/json");
        return headers;
    }

    public static Map<String, String> buildBaseHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("spname", "auth");
        return headers;
    }

    /**
     * The deviceIdentifier header is added even when deviceToken is null or empty; modalityType is
     * added only when languageTag is non-empty.
     */
    public static Map<String, String> buildDeviceHeaders(String deviceToken, String languageTag) {
        Map<String, String> headers = new HashMap<>();
        headers.put("spname", "auth");
        headers.put("deviceIdentifier", deviceToken);
        if (!TextUtils.isEmpty(languageTag)){
            headers.put("modalityType", languageTag);
        }
        return headers;
    }

    public void setReturnUrl(String url){
        this.returnUrl  = url;
    }

    public void setReauthRequired(boolean value) {
        this.reauthRequired = value;
    }

    public void setSessionResponse(AuthenticationResponse response) {
        this.sessionResponse = response;
    }

    /**
     * _method=PATCH in the body carries a PATCH over a POST. The location fields and the session
     * id are sent empty. The user agent, otpCode and jsData are appended as given, so they must
     * already be safe to use in a form body.
     */
    public DefaultingJsonObject verifyOtp(String otpCode, String jsData, String s4Headers) {
        String body = new StringBuilder()
                .append("&longitudePvtEncrypt=&latitudePvtEncrypt=")
                .append("&deviceTokenCookieRSAPvtBlock=").append(DeviceInfo2.INSTANCE.getUserAgent())
                .append("&_method=PATCH")
                .append("&otpCodePvtBlock=").append(otpCode)
                .append("&geolocationDetectionType=")
                .append("&javaScriptData=").append(jsData)
                .append("&JSESSIONID=")
                .toString();

        DefaultingJsonObject response = getServiceConfig().sendRequestWithHeaders("RSAVerifyOTP", "/customer/authentication", HttpMethod.POST, body, buildSensorHeaders(s4Headers));
        return response;
    }

    /**
     * Only the password is URL-encoded; if encoding throws, the raw password is sent. The type and
     * value are appended as given.
     */
    public DefaultingJsonObject addDeliveryMethod(DeliveryMethod method, String password) {
        
        try {
            password = URLEncoder.encode(password, "UTF-8");
        } catch (Exception e) {
            Logger.log("AuthenticationManager", e.getMessage());
        }

        String body = new StringBuilder()
                .append("type=").append(method.getType())
                .append("&value=").append(method.getValue())
                .append("&passwordPvtBlock=").append(password)
                .toString();

        DefaultingJsonObject response = getServiceConfig().sendRequestWithHeaders("AddDeliveryMethods", "/customer/profile", HttpMethod.POST, body, buildBaseHeaders());

        return response;
    }

    /**
     * All three values are URL-encoded. The new-password field is added only when the encoded new
     * password is non-empty. For example, newPass "" sends only the current password and the hint.
     */
    public DefaultingJsonObject changePassword(String oldPass, String newPass, String passHint) {

        try {
            passHint = URLEncoder.encode(passHint, "UTF-8");
            oldPass = URLEncoder.encode(oldPass, "UTF-8");
            newPass = URLEncoder.encode(newPass, "UTF-8");
        } catch (Exception e) {
            Logger.log("AuthenticationManager", e.getMessage());
        }

        String body = new StringBuilder()
                .append("currentPasswordPvtBlock=").append(oldPass)
                .append("&passwordHintPvtBlock=").append(passHint)
                .append("&_method=PATCH")
                .toString();
        if(newPass.length() != 0) {
            body += "&newPasswordPvtBlock=" + newPass;
        }

        DefaultingJsonObject response = getServiceConfig().sendRequestWithHeaders("ChangePassword", "/customer/profile", HttpMethod.POST, body, buildBaseHeaders());

        return response;
    }

    /**
     * Posts to /customer/security instead of /customer/profile, with the password and hint encoded
     * and PATCH carried in the body.
     */
    public DefaultingJsonObject createPassword(String password, String hint) {
        
        try {
            hint = URLEncoder.encode(hint, "UTF-8");
            password = URLEncoder.encode(password, "UTF-8");
        } catch (Exception e) {
            Logger.log("AuthenticationManager", e.getMessage());
        }
        
        String body = new StringBuilder()
                .append("passwordPvtBlock=").append(password)
                .append("&passwordHintPvtBlock=").append(hint)
                .append("&_method=PATCH")
                .toString();

        DefaultingJsonObject response = getServiceConfig().sendRequestWithHeaders("CreatePassword", "/customer/security", HttpMethod.POST, body, buildBaseHeaders());

        return response;
    }

    /**
     * Returns the raw response text instead of JSON. The return URL is encoded into the
     * deepLinkURL query parameter and is sent raw if encoding throws. Its headers carry the
     * channel and a Referer instead of spname.
     */
    @Deprecated
    public String getSsoCreditCardUrl(String returnUrl){

        Map<String, String> headers = new HashMap<>();
        headers.put("channelType", "MOBILE");
        headers.put("Referer", EnvironmentSettings.getCreditCardUrl());
        String encodedReturnUrl = returnUrl;
        try {
            encodedReturnUrl = URLEncoder.encode(returnUrl, "UTF-8");
        } catch (Exception e) {
            Logger.log("AuthenticationManager", e.getMessage());
        }
        return getServiceConfig().sendRawRequest("SSOCreditCard", "/sso/cc?deepLinkURL="+encodedReturnUrl, HttpMethod.GET, null, headers);
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public DefaultingJsonObject getDeliveryMethods() {
        
        DefaultingJsonObject response = getServiceConfig().sendRequestWithHeaders("GetDeliveryMethods", "/customer/profile", HttpMethod.GET, null, buildBaseHeaders());

        return response;
    }

    public DefaultingJsonObject getPasswordHint() {
        
        DefaultingJsonObject response = getServiceConfig().sendRequestWithHeaders("PasswordHint", "/customer/profile?action=hint", HttpMethod.GET, null, buildBaseHeaders());
        
        return response;
    }

    public AuthenticationResponse getSessionResponse(){
        return this.sessionResponse;
    }

    /** The authentication response of the signed-in session (the one set with setSessionResponse). */
    public AuthenticationResponse getAuthenticationResponse() {
        return this.sessionResponse;
    }

    /** The signed-in user's name from the session response, or null before sign-in. */
    public String getUserId() {
        // Null until setSessionResponse has stored a response.
        return sessionResponse != null ? sessionResponse.getUserName() : null;
    }

    /** The signed-in user's profile: the session's authentication response (name, delivery methods). */
    public AuthenticationResponse getUserInfo() {
        return this.sessionResponse;
    }

    public void setOtpVerified(boolean value) {
        this.otpVerified = value;
    }

    public void setRsaSetupComplete(boolean value) {
        this.rsaSetupComplete = value;
    }

    /**
     * True when a session response exists and has an externaltransfer attribute with any value;
     * false before sign-in.
     */
    public boolean hasExternalTransfer() {
        return (getSessionResponse() != null && getSessionResponse().getAttribute("externaltransfer") != null);
    }

    /** Transfers are between the customer's own accounts only while the external-transfer outage is listed. */
    public boolean isInternalTransfersOnly() {
        return hasExternalTransfer();
    }

    public boolean isReauthRequired() {
        return this.reauthRequired;
    }

    /**
     * The payload is URL-encoded and the channel type comes from the invest channel. If encoding
     * throws, body stays null and the request is still sent. No headers are passed.
     */
    public DefaultingJsonObject reauthenticateSso(String payload) {

        String body = null;
        try {
            body = new StringBuilder()
                .append("ssoReAuthPayload=").append(URLEncoder.encode(payload,"UTF-8"))
                .append("&channelType=").append(InvestChannel.SELF_DIRECTED_OR_MANAGED.getChannelType())
                .toString();
        } catch (UnsupportedEncodingException e) {
            Logger.logError("AuthenticationManager", e.getMessage(), e);
        }

        DefaultingJsonObject response = getServiceConfig().sendRequest("SSOReAuth", "/sso/aos", HttpMethod.POST, body);

        return response;
    }

    public DefaultingJsonObject removeDeliveryMethod(String methodId) {
        // methodId is appended to the path as given.
        DefaultingJsonObject response = getServiceConfig().sendRequestWithHeaders("RemoveDeliveryMethods", "/customer/profile/" + methodId, HttpMethod.DELETE, null, buildBaseHeaders());
        return response;
    }

    /**
     * Built like verifyOtp's body, but without _method, so it is a plain POST to /notification.
     * The response is wrapped with its own status.
     */
    public MfaAwareResponse retrieveOtp(String methodId, String jsData) {
        String body = new StringBuilder()
                .append("&longitudePvtEncrypt=&latitudePvtEncrypt=")
                .append("&deviceTokenCookieRSAPvtBlock=").append(DeviceInfo2.INSTANCE.getUserAgent())
                .append("&deliveryMethodId=").append(methodId)
                .append("&channelType=Mobile")
                .append("&geolocationDetectionType=")
                .append("&javaScriptData=").append(jsData)
                .append("&JSESSIONID=")
                .toString();

        DefaultingJsonObject response = getServiceConfig().sendRequestWithHeaders("RSARetrieveOTP", "/notification", HttpMethod.POST, body, buildBaseHeaders());

        return new MfaAwareResponse(response, response.getStatus());
    }

    /**
     * Builds {"otpContacts":[{"type":..,"value":..}, ...]}; an empty list sends an empty array. On
     * a JSON error the request still goes out with whatever was built.
     */
    public DefaultingJsonObject setUpOtpContacts(ArrayList<DeliveryMethod> contacts) {
        JSONObject request = new JSONObject();

        try {
            JSONArray contactsArray = new JSONArray();
            for(DeliveryMethod item : contacts) {
                JSONObject json = new JSONObject();
                json.put("type", item.getType());
                json.put("value", item.getValue());
                contactsArray.put(json);
            }

            request.put("otpContacts", contactsArray);
        } catch (JSONException e) {
            Logger.logError("AuthenticationManager", e.getMessage(), e);
        }

        DefaultingJsonObject response = getServiceConfig().sendRequestWithHeaders("RSASetUp", "/customer/preference", HttpMethod.PUT, request.toString(), buildJsonHeaders());

        return response;
    }

    /**
     * The sensor value is placed in the javaScriptData body field. The wrapped response is
     * returned but not stored in sessionResponse.
     */
    public AuthenticationResponse bindDevice(String sensorHeader) {
        String body = new StringBuilder()
                .append("&longitudePvtEncrypt=&latitudePvtEncrypt=")
                .append("&deviceTokenCookieRSAPvtBlock=").append(DeviceInfo2.INSTANCE.getUserAgent())
                .append("&bindDeviceFlag=true")
                .append("&_method=PATCH")
                .append("&serverTimestamp=")
                .append("&geolocationDetectionType=")
                .append("&javaScriptData=").append(sensorHeader)
                .append("&JSESSIONID=")
                .toString();

        DefaultingJsonObject response = getServiceConfig().sendRequestWithHeaders("RSABindDevices", "/customer/device", HttpMethod.POST, body, buildBaseHeaders());

        return new AuthenticationResponse(response, response.getStatus());
    }

    public DefaultingJsonObject removeContact(String contactId) {
        // Sends an empty-string body, where removeDeliveryMethod sends null.
        return getServiceConfig().sendRequestWithHeaders("RSARemoveContact", "/customer/preference/" + contactId, HttpMethod.DELETE, "", buildBaseHeaders());
    }

    /**
     * Unlike addDeliveryMethod, this needs no password and posts to /customer/preference.
     */
    public DefaultingJsonObject addContact(DeliveryMethod method) {
        String body = new StringBuilder()
                .append("type=").append(method.getType())
                .append("&value=").append(method.getValue())
                .toString();

        return getServiceConfig().sendRequestWithHeaders("RSAAddContact", "/customer/preference", HttpMethod.POST, body, buildBaseHeaders());
    }

    public DefaultingJsonObject markMfaVerified() {
        // Fixed body: it sets the MFA status to Verified, with PATCH carried in a POST.
        String body = "mfaStatus=Verified&_method=PATCH";

        return getServiceConfig().sendRequestWithHeaders("RSAAddContacts", "/customer/authentication", HttpMethod.POST, body, buildBaseHeaders());
    }

    public MfaResponse getOtpPreferences() {
        // The GET response is wrapped with its own status into an MfaResponse.
        DefaultingJsonObject response = getServiceConfig().sendRequestWithHeaders("RSAUpdateOTPPreferences", "/customer/preference", HttpMethod.GET, null, buildBaseHeaders());

        return new MfaResponse(response, response.getStatus());
    }

    // Intentionally does nothing.
    public void setCount(int count) {}
}
