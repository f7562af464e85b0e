/*
 * Holds sign-on, account summary, risk, OTP, device and flag values in static fields reached
 * through the single INSTANCE, so every caller shares one copy for the life of the process. Most
 * methods are plain getters and setters over those statics. Three reset methods differ in reach:
 * resetSession clears the sign-on data, clearRiskData clears the risk and OTP values, and clearAll
 * runs both, restores four flags to their starting values and empties the pending list.
 */
package app.mapping;

import com.dralevan.zelle.network.response.SmsRiskStatusResponse;

import java.util.ArrayList;
import java.util.List;

import app.enroll.model.Token;
import app.token.AccountSummaryResponse;
import app.token.SignOnResponse;

public final class SessionState {
    public static final SessionState INSTANCE;
    /**
     * Created once at class load and never replaced; clearAll empties it in place, so a reference
     * taken from getPendingRequests stays the live list.
     */
    private static List<Token> pendingRequests;
    private static boolean allowed;
    private static AccountSummaryResponse profile;
    private static SignOnResponse session;
    private static SmsRiskStatusResponse smsRiskStatus;
    private static String otpToken;
    private static String userId;
    private static String deviceId;
    /**
     * Starts true and goes back to true on every resetSession, and so on every clearAll.
     */
    private static boolean firstRun;
    private static boolean riskCheckPassed;
    private static boolean smsVerified;
    private static String lastCode;
    private static boolean transactionActive;
    private static app.payment.PaymentDraft pendingTransaction;

    private SessionState() {
    }

    static {
        // Runs at class load, before any instance method can be reached, so pendingRequests is
        // never null and allowed and firstRun start true; every other field keeps its Java default
        // of null or false.
        INSTANCE = new SessionState();
        SessionState.pendingRequests = new ArrayList<Token>();
        SessionState.firstRun = true;
        SessionState.allowed = true;
    }

    /**
     * Clears only the sign-on response and account summary and sets firstRun again; risk, OTP,
     * device, code and pending data are kept.
     */
    public final void resetSession() {
        SessionState.session = null;
        SessionState.profile = null;
        SessionState.firstRun = true;
    }

    /**
     * Returns every field except transactionActive and pendingTransaction to its starting value;
     * for example, riskCheckPassed and smsVerified go back to false and allowed back to true.
     */
    public final void clearAll() {
        this.resetSession();
        SessionState.allowed = true;
        SessionState.riskCheckPassed = false;
        SessionState.smsVerified = false;
        SessionState.deviceId = null;
        SessionState.lastCode = null;
        this.clearRiskData();
        SessionState.pendingRequests.clear();
    }

    /**
     * Clears the OTP token, user id, device id and SMS risk status but leaves the riskCheckPassed
     * and smsVerified flags as they are.
     */
    public final void clearRiskData() {
        SessionState.otpToken = null;
        SessionState.userId = null;
        SessionState.deviceId = null;
        SessionState.smsRiskStatus = null;
    }

    public final String getLastCode() {
        return SessionState.lastCode;
    }

    public final void setLastCode(final String lastCode) {
        SessionState.lastCode = lastCode;
    }

    public final boolean isAllowed() {
        return SessionState.allowed;
    }

    public final void setAllowed(final boolean allowed) {
        SessionState.allowed = allowed;
    }

    public final SignOnResponse getSession() {
        return SessionState.session;
    }

    public final void setSession(final SignOnResponse session) {
        SessionState.session = session;
    }

    public final SmsRiskStatusResponse getSmsRiskStatus() {
        return SessionState.smsRiskStatus;
    }

    public final void setSmsRiskStatus(final SmsRiskStatusResponse smsRiskStatus) {
        SessionState.smsRiskStatus = smsRiskStatus;
    }

    public final boolean isRiskCheckPassed() {
        return SessionState.riskCheckPassed;
    }

    public final void setRiskCheckPassed(final boolean riskCheckPassed) {
        SessionState.riskCheckPassed = riskCheckPassed;
    }

    public final String getUserId() {
        return SessionState.userId;
    }

    public final void setUserId(final String userId) {
        SessionState.userId = userId;
    }

    public final String getOtpToken() {
        return SessionState.otpToken;
    }

    public final void setOtpToken(final String otpToken) {
        SessionState.otpToken = otpToken;
    }

    public final String getDeviceId() {
        return SessionState.deviceId;
    }

    public final void setDeviceId(final String deviceId) {
        SessionState.deviceId = deviceId;
    }

    public final AccountSummaryResponse getProfile() {
        return SessionState.profile;
    }

    public final void setProfile(final AccountSummaryResponse profile) {
        SessionState.profile = profile;
    }

    /**
     * Returns the shared list itself, not a copy, so anything a caller adds or removes is seen by
     * every other reader.
     */
    public final List<Token> getPendingRequests() {
        return SessionState.pendingRequests;
    }

    public final boolean isFirstRun() {
        return SessionState.firstRun;
    }

    public final void setFirstRun(final boolean firstRun) {
        SessionState.firstRun = firstRun;
    }

    public final void setTransactionActive(final boolean transactionActive) {
        SessionState.transactionActive = transactionActive;
    }

    public final void setPendingTransaction(final app.payment.PaymentDraft pendingTransaction) {
        SessionState.pendingTransaction = pendingTransaction;
    }

    public final boolean isSmsVerified() {
        return SessionState.smsVerified;
    }

    public final void setSmsVerified(final boolean smsVerified) {
        SessionState.smsVerified = smsVerified;
    }
}
