/*
 * Retrofit endpoints for app configuration, each a GET on a relative path that returns a
 * single-value RxJava stream.
 */
package deposit2;

import com.dralevan.cms.network.model.HelpFAQs;

import io.reactivex.Single;

import app.deposit5.RiskPayload;

import retrofit2.http.GET;

/**
 * App config API interface
 */

public interface AppConfigApi {
    @GET("rdcStrings")
    Single<RiskPayload> getRdcStrings();

    @GET("depositLimits")
    Single<HelpFAQs> getDepositLimits();
}
