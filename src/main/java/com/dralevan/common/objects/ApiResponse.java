/*
 * Turns a JSON service reply into a status code, one chosen ServiceError, a joined message text
 * and a list of outage entries. The constructors differ in input: one reads "errors" or
 * "errorsList" with no HTTP status, while the other branches on status 400 or 500 and otherwise
 * checks connectivity, the payload's dirty flag and outages before handing error entries to
 * parseErrors. Status 0 marks a parsed reply and -1 a failure, and an exception during parsing
 * replaces the error with the generic one and is logged. Callers read results through the getters
 * and may combine two results with mergeResponses.
 */
package com.dralevan.common.objects;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.account.support.Logger;
import app.auth3.AppSession;
import app.bank.data.ServiceError;
import app.bank.data.ValueHolder;
import app.connection2.ApiClient;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

public class ApiResponse {

    /**
     * 0 after a reply is parsed, -1 on null input, no network, session timeout or parse failure,
     * or the raw HTTP status when a 400 or 500 reply has no errors array; the no-argument
     * constructors leave it 0.
     */
    private int statusCode;
    /**
     * Stays null when a JSON constructor parses error entries whose codes are all empty or "0" and
     * nothing else set it, so callers must handle null.
     */
    private ServiceError error = null;
    /**
     * Concatenation of each kept entry's message with no separator; left empty when no entry
     * contributed text.
     */
    private String message = "";
    /**
     * Filled only from the "outage" array inside "resource", in payload order, and searched by
     * findOutage.
     */
    private final ArrayList<ValueHolder> outages = new ArrayList<>();

    public ApiResponse() {
        setError(ServiceError.genericError());
    }

    private ValueHolder getOutage(int i) {
        return outages.get(i);
    }

    /**
     * Starts with the apology error instead of the generic one; statusCode stays 0.
     */
    protected ApiResponse(boolean applogy) {
        setError(ServiceError.apologyError());
    }

    public ApiResponse(DefaultingJsonObject json) {
        this(json, false);
    }

    /**
     * With forceKnown true, known codes other than USB_BUS_200 are replaced by the session's
     * stored error; every other entry is built from its own code, description and field. The
     * connection check does not stop parsing, so a later "errors" key resets statusCode to 0 while
     * the connection error stays unless an entry replaces it.
     */
    public ApiResponse(DefaultingJsonObject json, boolean forceKnown) {
        try {
            if (null == json) {
                this.statusCode = -1;
                error = ServiceError.genericError();
                return;
            }

            if (!ApiClient.isNetworkConnected()) {
                this.statusCode = -1;
                error = ServiceError.connectionError();
            }

            JSONArray errorsArray = null;

            if (json.has("errors")) {
                this.statusCode = 0;
                errorsArray = json.getJSONArray("errors");
            }

            // An "errorsList" array takes the place of "errors" when present
            if (json.has("errorsList")) {
                this.statusCode = 0;
                errorsArray = json.getJSONArray("errorsList");
            }

            if (null != errorsArray) {
                StringBuilder messageBuilder = new StringBuilder();
                boolean firstErrorSet = false;

                for (int subJsonCount = 0; subJsonCount < errorsArray.length(); subJsonCount++) {
                    DefaultingJsonObject subJSON = new DefaultingJsonObject(errorsArray.getJSONObject(subJsonCount).toString());
                    String errorCode = subJSON.getString("errorCode");
                    String errorField = subJSON.getString("errorField");
                    String errorDesc = subJSON.getString("errorDescription");

                    // Entries whose code is null, empty or "0" are skipped entirely and add no
                    // message text.
                    if (null != errorCode && !errorCode.isEmpty() && !errorCode.equals("0")) {
                        ServiceError parsedError;

                        if (AppSession.isKnownErrorCode(errorCode) && forceKnown) {
                            if (!errorCode.equalsIgnoreCase("USB_BUS_200")) {
                                parsedError = AppSession.lookupError(errorCode);
                            } else {
                                // A blank field or the literal string "null" becomes "Error", so
                                // an entry with errorField "null" yields a ServiceError whose
                                // field is "Error".
                                if (errorField != null && !errorField.trim().isEmpty() && !errorField.equalsIgnoreCase("null")) {
                                    // field name for mapping error message
                                    parsedError = new ServiceError(errorCode, errorDesc, errorField, false, true);
                                } else {
                                    errorField = "Error";
                                    parsedError = new ServiceError(errorCode, errorDesc, errorField, false, true);
                                }
                            }
                        } else {
                            // Unknown codes, or any code when forceKnown is false, get the same
                            // field defaulting as USB_BUS_200.
                            if (errorField != null && !errorField.trim().isEmpty() && !errorField.equalsIgnoreCase("null")) {
                                parsedError = new ServiceError(errorCode, errorDesc, errorField, false, true);
                            } else {
                                errorField = "Error";
                                parsedError = new ServiceError(errorCode, errorDesc, errorField, false, true);
                            }
                        }
                        // First error goes back to calling method
                        if (!firstErrorSet) {
                            error = parsedError;
                            firstErrorSet = true;
                        }
                        // Every kept entry adds text, not only the first; if two entries' messages
                        // are "X" and "Y", message becomes "XY".
                        messageBuilder.append(parsedError.getMessage());
                    }
                }

                if (messageBuilder.length() > 0) {
                    message = messageBuilder.toString();
                }
            }

            // The presence check is on the top-level "outage" key, but entries are read from the
            // "outage" array inside "resource"; an exception thrown while reading them reaches the
            // catch below and turns the response into the generic error with status -1.
            if (json.has("outage")) {
                JSONObject temp = json.getJSONObject("resource");

                if (null != temp && temp.has("outage")) {
                    JSONArray jsonArray = temp.getJSONArray("outage");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        DefaultingJsonObject outageObject = new DefaultingJsonObject(jsonArray.getJSONObject(i).toString());
                        // Each outage keeps its name, start time and end time as the strings
                        // given, with no parsing of the times.
                        outages.add(new ValueHolder(outageObject.getString("name"), outageObject.getString("startTime"), outageObject.getString("endTime")));
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, even one after errors were parsed, overrides the error with the generic
            // one; message text and outages gathered so far are kept.
            statusCode = -1;
            error = ServiceError.genericError();
            Logger.logError("APIResponse", e.getMessage());
        }
    }

    public ApiResponse(DefaultingJsonObject json, int statusCode) {
        this(json, statusCode, false);
    }

    /**
     * Status 400 or 500 takes its own branch, where connectivity, the dirty flag and outages are
     * not checked.
     */
    public ApiResponse(DefaultingJsonObject json, int status, boolean forceKnown) {
        if (status == 400 || status == 500) {
            try {
                // If we have errors, then we have a valid response error-wise, so we use those
                if (null != json && json.has("errors") && null != json.getJSONArray("errors")) {
                    this.statusCode = 0;
                    parseErrors(json, forceKnown);
                } else {
                    // Without an errors array the raw HTTP status is kept, so callers see 400 or
                    // 500 instead of 0 or -1.
                    this.statusCode = status;
                    error = ServiceError.genericError();
                }
            } catch (JSONException e) {
                this.statusCode = -1;
                error = ServiceError.genericError();
                Logger.logError("APIResponse", e.getMessage());
            }
        } else {
            try {
                if (null == json) {
                    this.statusCode = -1;
                    error = ServiceError.genericError();
                    return;
                }

                // If we come from a valid response, statuscode is 0
                this.statusCode = 0;

                if (!ApiClient.isNetworkConnected()) {
                    this.statusCode = -1;
                    error = ServiceError.connectionError();
                }
                // A nonzero dirty flag maps to the session timeout error; it is checked after
                // connectivity, so it overrides the connection error.
                if (json.getDirty() != 0) {
                    this.statusCode = -1;
                    error = ServiceError.sessionTimeoutError();
                }

                // Process any errors the response carries
                if (json.has("errors")) {
                    // parseErrors may replace the error set above but never resets statusCode, so
                    // a reply that set -1 keeps it even when entries are parsed.
                    parseErrors(json, forceKnown);
                }

                if (json.has("outage")) {
                    JSONObject temp = json.getJSONObject("resource");

                    if (null != temp && temp.has("outage")) {
                        JSONArray jsonArray = temp.getJSONArray("outage");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            DefaultingJsonObject outageObject = new DefaultingJsonObject(jsonArray.getJSONObject(i).toString());
                            outages.add(new ValueHolder(outageObject.getString("name"), outageObject.getString("startTime"), outageObject.getString("endTime")));
                        }
                    }
                }
            } catch (Exception e) {
                this.statusCode = -1;
                error = ServiceError.genericError();
                Logger.logError("APIResponse", e.getMessage());
            }
        }
    }

    /**
     * The known-code test is the reverse of the first constructor's: here known codes are looked
     * up in the session only when forceKnown is false or the code is USB_BUS_200, and USB_COM_529
     * is always built from the payload. The field is passed through unchanged, with no "Error"
     * default. Throws JSONException when "errors" or an entry is not the expected type.
     */
    private void parseErrors(DefaultingJsonObject json, boolean forceKnown) throws JSONException {
        JSONArray errorsArray = json.getJSONArray("errors");
        if (null != errorsArray) {
            StringBuilder messageBuilder = new StringBuilder();
            boolean firstErrorSet = false;
            for (int subJsonCount = 0; subJsonCount < errorsArray.length(); subJsonCount++) {
                DefaultingJsonObject subJSON = new DefaultingJsonObject(errorsArray.getJSONObject(subJsonCount).toString());
                String errorCode = subJSON.getString("errorCode");
                String errorField = subJSON.getString("errorField");
                String errorDesc = subJSON.getString("errorDescription");

                if (null != errorCode && !errorCode.isEmpty() && !errorCode.equals("0")) {
                    ServiceError parsedError;
                    if (AppSession.isKnownErrorCode(errorCode) && (!forceKnown || errorCode.equalsIgnoreCase("USB_BUS_200"))) {
                        if (errorCode.equalsIgnoreCase("USB_COM_529"))
                            parsedError = new ServiceError(errorCode, errorDesc, errorField, false, true);
                        else
                            parsedError = AppSession.lookupError(errorCode);
                    } else {
                        parsedError = new ServiceError(errorCode, errorDesc, errorField, false, true);
                    }

                    // The first error, or a USB_COM_529 error, goes back to calling method
                    if (!firstErrorSet || errorCode.equalsIgnoreCase("USB_COM_529")) {
                        // A USB_COM_529 entry overrides an earlier first error, and a later one
                        // overrides an earlier one: for codes A, USB_COM_529, B the error is the
                        // USB_COM_529 entry while message still holds all three texts.
                        error = parsedError;
                        firstErrorSet = true;
                    }
                    messageBuilder.append(parsedError.getMessage());
                }
            }

            if (messageBuilder.length() > 0) {
                message = messageBuilder.toString();
            }
        }
    }

    public String getMessage() {
        return this.message;
    }

    public ServiceError getError() {
        return this.error;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    /**
     * Linear, case-insensitive search on each ValueHolder's getValue(); returns the first match in
     * payload order, or null when none matches or there are no outages.
     */
    public ValueHolder findOutage(String value) {
        for (int i = 0; i < outages.size(); i++) {
            if (getOutage(i).getValue().equalsIgnoreCase(value)) {
                return getOutage(i);
            }
        }
        return null;
    }

    public void setError(ServiceError error) {
        this.error = error;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Mutates and returns the first response; the second response's error and message are never
     * copied into it.
     */
    public static ApiResponse mergeResponses(ApiResponse apiResponse, ApiResponse apiResponse2) {
        boolean hasNewErrors;
        boolean hasOldErrors;

        String newErrorCode = "";
        String newErrorMessage = "";
        String oldErrorCode = "";
        String oldErrorMessage = "";

        // A null error counts as no error; otherwise any code other than the empty string counts
        // as one.
        if (apiResponse2.getError() != null) {
            newErrorCode = apiResponse2.getError().getCode();
            hasNewErrors = !"".equalsIgnoreCase(newErrorCode);
            newErrorMessage = apiResponse2.getMessage();
        } else {
            hasNewErrors = false;
        }
        if (apiResponse.getError() != null) {
            oldErrorCode = apiResponse.getError().getCode();
            hasOldErrors = !"".equalsIgnoreCase(oldErrorCode);
            oldErrorMessage = apiResponse.getMessage();
        } else {
            hasOldErrors = false;
        }

        if (hasOldErrors || hasNewErrors) {
            if (!oldErrorMessage.isEmpty() && newErrorMessage.isEmpty()) {
                apiResponse.message = oldErrorMessage;
            }
            // This condition reduces to hasOldErrors alone, so the first response's error is
            // swapped for the session's stored error for the same code, and a new error never
            // changes the outcome.
            if ((hasOldErrors && !hasNewErrors) || hasOldErrors) {
                // the first response's error code wins
                apiResponse.setError(AppSession.lookupError(oldErrorCode));
            }
        }

        return apiResponse;
    }

}
