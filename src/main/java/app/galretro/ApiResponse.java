package app.galretro;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.bank.data.ServiceError;

/**
 * Base of the invest service replies: the list of statuses, of which the first decides success.
 * No status, or a first status with code 0, counts as success.
 */
public class ApiResponse {

    @SerializedName("statuses")
    public List<PortfolioStatus> statuses;

    private PortfolioStatus firstStatus() {
        return statuses == null || statuses.isEmpty() ? null : statuses.get(0);
    }

    public boolean isSuccess() {
        PortfolioStatus status = firstStatus();
        return status == null || status.code == null || status.code == 0;
    }

    /** The first status's code, or 0 when there is none. */
    public int getErrorCode() {
        PortfolioStatus status = firstStatus();
        return status == null || status.code == null ? 0 : status.code;
    }

    /** The error to show for an unsuccessful reply, or null on success. */
    public ServiceError getError() {
        if (isSuccess()) {
            return null;
        }
        PortfolioStatus status = firstStatus();
        return new ServiceError(String.valueOf(getErrorCode()), status.message, "Error");
    }
}
