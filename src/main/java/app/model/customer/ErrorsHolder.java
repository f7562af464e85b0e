/*
 * Gson holder for only an "errors" array; hasErrors is false both when the array is missing and
 * when it is empty.
 */
package app.model.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ErrorsHolder {

    @SerializedName("errors")
    @Expose
    private ArrayList<ErrorBody> errors;

    public ArrayList<ErrorBody> getErrors() {
        return errors;
    }

    public boolean hasErrors() {
        return errors != null && !errors.isEmpty();
    }

}
