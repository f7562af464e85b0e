/*
 * Parses a service status response from JSON into a status code, an error code and an error
 * description, and also passes the object to ApiResponse. When a contactTokens array is present,
 * each token's nested status is read in turn and the results are merged. Otherwise the code and
 * messages come from top-level keys. An errors array, if present, is folded into joined error
 * strings. A null response yields a fixed status code and apology text.
 */
package app.banking.model;

import app.account.support.Logger;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatusResponse extends ApiResponse {

    private String statusCode2;
    private String errorCode;
    private String errorDescription;

    /**
     * Builds an empty response without parsing anything; Recipient's no-argument and parcel
     * constructors both reach this one.
     */
    StatusResponse() {
    }

    public String getErrorCode() {
        return errorCode;
    }


    public String getErrorDescription() {
        return errorDescription;
    }

    public String getStatusCode2() {
        return statusCode2;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    /**
     * Public, so any later call overwrites the code the constructor worked out.
     */
    public void setStatusCode(String statusCode) {
        this.statusCode2 = statusCode;
    }

    public StatusResponse(DefaultingJsonObject response) {
        super(response, true);
        if (response != null) {
            setStatusDescription(response.getString("statusDescription"));
            try {
                // With contactTokens, each token overwrites the status code in turn. Without the
                // check after the loop, the last token's code would stand.
                if (response.has("contactTokens")) {
                    boolean codeFound = false;
                    JSONArray contact = response.getJSONArray("contactTokens");
                    JSONObject contactToken = null;
                    if (contact != null) {
                        if (contact.length() > 0) {
                            for (int i = 0; i < contact.length(); i++) {
                                contactToken = new DefaultingJsonObject(contact.get(i).toString());
                                DefaultingJsonObject status = new DefaultingJsonObject(contactToken.getJSONObject("status").toString());

                                setStatusCode(status.getString("statusCode"));
                                if (getStatusCode2().equals("0")) {
                                    codeFound = true;
                                }
                                // With several tokens, only a token whose severity is non-blank
                                // and not Info (in any case) supplies severity and messages, while
                                // a single token always does. Example: with tokens of severity
                                // Info and Error, only the Error token's values are applied.
                                if ((contact.length() > 1 && status.getString("severity").trim().length() > 0 && !status.getString("severity").equalsIgnoreCase("Info")) || (contact.length() == 1)) {
                                    setSeverity(status.getString("severity"));
                                    if (status.has("statusDetail")) {
                                        DefaultingJsonObject statusDetail = new DefaultingJsonObject(status.getJSONObject("statusDetail").toString());
                                        if (statusDetail.has("messageData")) {
                                            JSONArray messageData = statusDetail.getJSONArray("messageData");
                                            if (messageData != null) {
                                                if (messageData.length() > 0) {
                                                    // Each entry overwrites the message code and
                                                    // description, so the last entry of the last
                                                    // qualifying token wins.
                                                    for (int j = 0; j < messageData.length(); j++) {
                                                        DefaultingJsonObject messageDataObj = new DefaultingJsonObject(messageData.get(j).toString());
                                                        setMessageCode(messageDataObj.getString("messageCode"));
                                                        setMessageDescription(messageDataObj.getString("messageDescription"));
                                                    }
                                                }
                                            }

                                        }
                                    }

                                }
                            }
                            if (codeFound == true) {
                                // any successful contact token makes the whole response successful
                                setStatusCode("0");
                            }
                        }
                    }
                } else {
                    setStatusCode(response.getString("statusCode"));
                    setMessageCode(response.getString("messageCode"));
                    setMessageDescription(response.getString("messageDescription"));
                }
            } catch (JSONException ex) {
                // A malformed contact token stops parsing here. The errors array below is still
                // read, because it has its own try.
                Logger.error("Exception", ex.getMessage(), ex);
            }
            // Errors are read whichever branch ran above. Both fields start as null, so the first
            // entry is stored with nothing before it.
            if (response.has("errors")) {
                JSONArray errors = null;
                JSONObject messageErrDes = null;
                try {
                    errors = response.getJSONArray("errors");
                    if (errors != null) {
                        for (int i = 0; i < errors.length(); i++) {
                            messageErrDes = new DefaultingJsonObject(errors.getJSONObject(i).toString());
                            if (getErrorCode() != null) {
                                // Codes are joined with no separator, so errors E1 then E2 give
                                // E1E2. Descriptions are joined the same way.
                                setErrorCode(getErrorCode() + messageErrDes.getString("errorCode"));
                            } else {
                                setErrorCode(messageErrDes.getString("errorCode"));
                            }
                            if (getErrorDescription() != null) {
                                setErrorDescription(getErrorDescription() + messageErrDes.getString("errorDescription"));
                            } else {
                                setErrorDescription(messageErrDes.getString("errorDescription"));
                            }
                        }
                    }
                } catch (JSONException ex) {
                    Logger.error("Exception", ex.getMessage(), ex);
                }
            }
        } else {
            // Without a response, a fixed code and an apology message are set instead.
            setStatusCode("USB_BUS_058");
            setStatusDescription("Sorry, our system is temporarily unavailable. Please try again later or call us 24/7 for help.");
        }
    }

    void setMessageDescription(String messageDescription) {
    }

    public void setStatusDescription(String statusDescription) {
    }

    void setMessageCode(String messageCode) {
    }

    void setSeverity(String severity) {
    }


}
