/*
 * Retrofit endpoint that fetches an AccountSummary with a GET whose path begins with the given
 * version id.
 */
package deposit2;

import io.reactivex.Single;

import app.deposit5.AccountSummary;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * RDC accounts API interface
 */

public interface RdcAccountsApi {
    @GET("{versionId}/rdcaccounts")
    Single<AccountSummary> getRdcAccounts(@Path("versionId") String versionId);
}
