/*
 * Gson fills these fields from a service response under their serialized names. Only the message
 * code and status code have getters, so the other values cannot be read from outside the class.
 */
package app.bank.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

// Status, message and error fields of a service response.
public class ServiceResponse {
    @SerializedName("severity")
    private String severity;

    @SerializedName("messageCode")
    private String messageCode;
    @SerializedName("messageDescription")
    private String messageDescription;

    @SerializedName("statusCode")
    private String statusCode;
    @SerializedName("statusDescription")
    private String statusDescription;

    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("errorMsg")
    private String errorMsg;

    @SerializedName("errors")
    private List<? extends Error> errors;

    /**
     * Declared final, so subclasses cannot change how the codes are read.
     */
    public final String getMessageCode() {
        return messageCode;
    }

    public final String getStatusCode() {
        return statusCode;
    }
}
