/*
 * Shared base for Gson responses that may carry an "errors" array, with helpers to test for and
 * read those errors.
 */
package app.model.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public abstract class BaseResponse2 {

    @SerializedName("errors")
    @Expose
    private ArrayList<ErrorBody> errors;

    /**
     * Returns only the first error, or null when the list is missing or empty.
     */
    public ErrorBody getError() {
        if (errors != null && !errors.isEmpty()) {
            return errors.get(0);
        }
        return null;
    }

    public ArrayList<ErrorBody> getErrors() {
        return errors;
    }

    public boolean hasError(String errCode) {
        if (errors != null) {
            for (ErrorBody error : errors) {
                // Codes are compared exactly and entries with a null code are skipped, so
                // hasError(null) is always false.
                if (error.getErrorCode() != null && error.getErrorCode().equals(errCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasErrors() {
        return errors != null && !errors.isEmpty();
    }
}
