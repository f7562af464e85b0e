/*
 * Reads a mitigation status response from JSON after handing the object to ApiResponse with the
 * flag true. It reads five named string values. statusCode lands in statusCode3 and can be read
 * through getStatusCode3. The no-argument constructor passes the same flag and reads nothing.
 */
package app.banking.model;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

public class MitigationStatusResponse extends ApiResponse {

    private String statusCode3;

    public MitigationStatusResponse(DefaultingJsonObject response) {
        super(response, true);
        setMitigationStatus(response.getString("mitigationStatus"));
        setMessageCode(response.getString("messageCode"));
        setMessageDescription(response.getString("messageDescription"));
        setStatusCode(response.getString("statusCode"));
        setCeUserId(response.getString("ceUserId"));
    }

    public String getStatusCode3() {
        return statusCode3;
    }

    /**
     * Public, so a caller can overwrite the code the JSON constructor stored.
     */
    public void setStatusCode(String s) {
        this.statusCode3 = s;
    }

    public MitigationStatusResponse() {
        super(true);
    }

    private void setCeUserId(String ceUserId) {
    }

    private void setMessageDescription(String s) {
    }

    public void setMessageCode(String s) {
    }

    public void setMitigationStatus(String st) {
    }
}
