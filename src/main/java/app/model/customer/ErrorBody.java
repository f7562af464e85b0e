/*
 * One entry of a service error list. Its code, description and field are filled by Gson or the
 * setters, and it can be converted into the app's ServiceError.
 */
package app.model.customer;

import app.connection2.ApiClient;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.bank.data.ServiceError;

public class ErrorBody {

    @SerializedName("errorCode")
    @Expose
    private String errorCode;

    @SerializedName("errorDescription")
    @Expose
    private String errorDescription;

    @SerializedName("errorField")
    @Expose
    private String errorField;


    /**
     * Picks a fallback error based on connectivity: an apology error when ApiClient reports a
     * network connection, otherwise a connection error.
     */
    public static ServiceError getDefaultError() {
        if (ApiClient.isNetworkConnected()) {
            return ServiceError.apologyError();
        }
        else {
            return ServiceError.connectionError();
        }
    }

    public ErrorBody() {
    }

    /**
     * Builds a new ServiceError from the three parsed strings on each call, with the two trailing
     * flags fixed at false and true.
     */
    public ServiceError toError() {
        return new ServiceError(errorCode, errorDescription, errorField, false, true);
    }

    public String getErrorCode() {

        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorField() {
        return errorField;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setErrorField(String errorField) {
        this.errorField = errorField;
    }

}
