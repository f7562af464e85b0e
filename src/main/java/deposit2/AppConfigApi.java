package deposit2;

import com.dralevan.cms.network.model.HelpFAQs;

import io.reactivex.x_2;

import app.deposit5.RiskPayload;

import retrofit2.http.GET;

/**
 * App config API interface
 */

public interface AppConfigApi {
    /**
     * Paths are relative, so they resolve against the client's base URL.
     */
    @GET("rdcStrings")
    x_2<RiskPayload> getRdcStrings();

    @GET("depositLimits")
    x_2<HelpFAQs> getDepositLimits();
}
