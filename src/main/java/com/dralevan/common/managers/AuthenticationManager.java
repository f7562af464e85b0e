/*
 * Runs a multi-step sign-in over the shared BankingConnection and keeps each step's parsed result
 * in a field for later steps and callers. Each request method calls the connection, wraps the
 * returned NullCheckingJSONObject in a result object, caches it and returns it. An RSA device
 * token cookie is handed from step to step: validateUsername's result feeds retrieveOTP,
 * retrieveOTP's (or else the username's) feeds verifyOTP, and verifyOTP's feeds rsaBindDevice.
 * That is the order the calls need, and each cookie is URL-encoded before it is sent. The class
 * also fetches and caches the GUID and version, logs out, reads call wait time and checks the
 * username result for an outage.
 */
package com.dralevan.common.managers;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.objects.APIOutage;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.CallWaitTime;
import com.dralevan.common.objects.GUIDAndVersion;
import com.dralevan.common.objects.NullCheckingJSONObject;
import com.dralevan.common.objects.RSABindDevice;
import com.dralevan.common.objects.RSAUpdateOTPPreferences;
import com.dralevan.common.objects.RetrieveOTP;
import com.dralevan.common.objects.ValidatePassword;
import com.dralevan.common.objects.ValidateUsername;
import com.dralevan.common.objects.VerifyOTP;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AuthenticationManager extends BaseManager {

    /**
     * Results of the OTP and device-binding steps. verifyOTP picks its cookie source by whether
     * retrieveOTP is null, so setting that field to null changes which cookie is sent.
     */
    private VerifyOTP verifyOTP;
    private RetrieveOTP retrieveOTP;
    private RSABindDevice bindDevice;
    private RSAUpdateOTPPreferences updateOTPPreferences;

    /**
     * Stays null until getGUIDAndVersion(true) runs or one of the two setters writes it.
     */
    private GUIDAndVersion guidAndVersion = null;
    /**
     * Set by validateUsername. retrieveOTP, verifyOTP (when no OTP was retrieved) and isETFOut
     * read it, so it must be set before any of them run.
     */
    private ValidateUsername username;
    private ValidatePassword password;

    /**
     * Plain strings written only through their setters. They are separate from the username and
     * password result objects.
     */
    private String currentUsername;
    private String currentPassword;

    /**
     * Held only through its accessors. The request methods take the payload as an argument rather
     * than reading this field.
     */
    private String telraNixPayload;
    public AuthenticationManager(BankingConnection currentConnection) {
        super(currentConnection);
    }
    public GUIDAndVersion getGuidAndVersion() {
        return guidAndVersion;
    }

    public VerifyOTP getVerifyOTP() {
        return verifyOTP;
    }

    public void setVerifyOTP(VerifyOTP verifyOTP) {
        this.verifyOTP = verifyOTP;
    }

    public RetrieveOTP getRetrieveOTP() {
        return retrieveOTP;
    }

    public void setRetrieveOTP(RetrieveOTP retrieveOTP) {
        this.retrieveOTP = retrieveOTP;
    }

    public RSABindDevice getBindDevice() {
        return bindDevice;
    }

    public void setBindDevice(RSABindDevice bindDevice) {
        this.bindDevice = bindDevice;
    }

    public void setUsername(ValidateUsername username) {
        this.username = username;
    }

    public void setPassword(ValidatePassword password) {
        this.password = password;
    }

    /**
     * Writes the same field as setGUIDAndVersion.
     */
    public void setGuidAndVersion(GUIDAndVersion guidAndVersion) {
        this.guidAndVersion = guidAndVersion;
    }

    public RSAUpdateOTPPreferences getUpdateOTPPreferences() {
        return updateOTPPreferences;
    }

    public void setUpdateOTPPreferences(RSAUpdateOTPPreferences updateOTPPreferences) {
        this.updateOTPPreferences = updateOTPPreferences;
    }

    /**
     * With isNewCall true it fetches from the connection and replaces the cached value. With false
     * it returns the cache, which is null if nothing was fetched or set.
     */
    public GUIDAndVersion getGUIDAndVersion(boolean isNewCall) {
        if (isNewCall) {
            NullCheckingJSONObject guidAndVersionJSONObject = getCurrentConnection().getGUIDAndVersion();
            this.guidAndVersion = new GUIDAndVersion(guidAndVersionJSONObject);
        }
        return this.guidAndVersion;
    }

    public void setGUIDAndVersion(GUIDAndVersion guidAndVersion) {
        this.guidAndVersion = guidAndVersion;
    }

    // The device token cookie is URL-encoded before it is sent
    public ValidateUsername validateUsername(String guid, String deviceTokenCookie, String username, String ip_address, String os_version, String region, String jailBrokenResult, String deviceToken, String SIM_ID, String UDID, String rememberMe, String countryID, String phoneNumber, String CMBL3) {

        // UTF-8 is a charset every Java platform must support, so this catch is not expected to
        // run. If it did, the cookie would be sent unencoded.
        try {
            deviceTokenCookie = URLEncoder.encode(deviceTokenCookie, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        NullCheckingJSONObject response = this.getCurrentConnection().validateUsername(guid, deviceTokenCookie, username, ip_address, os_version, region, jailBrokenResult, deviceToken, SIM_ID, UDID, rememberMe, countryID, phoneNumber, CMBL3);

        // Cached so that later steps can read the RSA cookie and outage data from it.
        this.username = new ValidateUsername(response);
        return this.username;

    }

    public ValidatePassword validatePassword(String password, String telraNixPayload) {

        // The password is passed through without encoding. The result is cached, but no other
        // method in this class reads it.
        NullCheckingJSONObject response = this.getCurrentConnection().validatePassword(password, telraNixPayload);
        this.password = new ValidatePassword(response);
        return this.password;

    }

    public RetrieveOTP retrieveOTP(String deliveryMethodID, String telraNixPayload) {

        // Reads the cookie from the cached username result, so validateUsername or setUsername
        // must run first.
        String rsa = this.username.getDeviceTokenCookieRSA();

        try {
            rsa = URLEncoder.encode(rsa, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NullCheckingJSONObject response = this.getCurrentConnection().retrieveOTP(rsa, deliveryMethodID, telraNixPayload);

        this.retrieveOTP = new RetrieveOTP(response);
        return this.retrieveOTP;

    }

    public VerifyOTP verifyOTP(String otp, String telraNixPayload) {

        String rsa = "";

        // If an OTP was retrieved, its newer cookie is used. Otherwise it falls back to the cookie
        // from the username step, so this works without retrieveOTP.
        if (this.retrieveOTP == null) {

            rsa = this.getUsername().getDeviceTokenCookieRSA();

        } else {

            rsa = this.retrieveOTP.getDeviceTokenCookieRSA();

        }

        try {

            // Encoding happens after the source is chosen, so both cookie sources are sent the
            // same way.
            rsa = URLEncoder.encode(rsa, "UTF-8");

        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();

        }
        NullCheckingJSONObject response = this.getCurrentConnection().verifyOTP(rsa, otp, telraNixPayload);

        // Cached because rsaBindDevice takes its cookie from this result.
        this.verifyOTP = new VerifyOTP(response);
        return this.verifyOTP;

    }

    public RSABindDevice rsaBindDevice(String telraNixPayload) {
        // Needs verifyOTP (or setVerifyOTP) to have run first.
        String rsa = this.verifyOTP.getDeviceTokenCookieRSA();

        try {
            rsa = URLEncoder.encode(rsa, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The second argument is always the literal string "true".
        NullCheckingJSONObject response = this.getCurrentConnection().bindDevice(rsa,
                "true", telraNixPayload);

        this.bindDevice = new RSABindDevice(response);
        return this.bindDevice;
    }

    public RSAUpdateOTPPreferences rsaUpdateOTPPreferences() {
        // Takes no cookie or payload and depends only on the connection.
        NullCheckingJSONObject response = this.getCurrentConnection().updateOTPPreferences();

        this.updateOTPPreferences = new RSAUpdateOTPPreferences(response);
        return this.updateOTPPreferences;
    }

    public APIResponse logout() {
        APIResponse errorToReturn;
        try {
            NullCheckingJSONObject jsonResponse = this.getCurrentConnection().logout();
            // Runs only after the connection's logout returns without throwing. If logout throws,
            // the authenticated flag is left as it was.
            AppManager.getInstance().setAuthenticated(false);
            errorToReturn = new APIResponse(jsonResponse);
        } catch (Exception e) {
            // Any exception, from the request or the response parsing, is turned into an
            // APIResponse built with no JSON.
            errorToReturn = new APIResponse();
        }
        return errorToReturn;
    }

    public CallWaitTime retrieveCallWaitTime() {

        NullCheckingJSONObject response =
                this.getCurrentConnection().retrieveCallWaitTime();
        // Not cached: each call makes a new request and returns a new object.
        CallWaitTime waitTime = new CallWaitTime(response);
        return waitTime;

    }

    public boolean isETFOut() {
        // Looks up the outage entry keyed "externaltransfer" on the cached username result. It
        // returns true whenever such an entry exists, so validateUsername must have run first.
        APIOutage outage = getUsername().getOutage("externaltransfer");

        return (outage != null);
    }

    public ValidateUsername getUsername() {
        return this.username;
    }

    public ValidatePassword getPassword() {
        return this.password;
    }

    public String getCurrentUsername() {
        return currentUsername;
    }

    public void setCurrentUsername(String currentUsername) {
        this.currentUsername = currentUsername;
    }

    public String getCurrentPassword() {
        return currentPassword;
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public String getTelraNixPayload() {
        return telraNixPayload;
    }

    public void setTelraNixPayload(String telraNixPayload) {
        this.telraNixPayload = telraNixPayload;
    }
}
