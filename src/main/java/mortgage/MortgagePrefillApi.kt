/*
 * Two Retrofit GET calls to the same preapproval path, differing only in the loanPurpose query
 * value. Each emits one prefill response as an RxJava Single.
 */
package mortgage

import com.dralevan.MobileBanking.dashboard.ui.explore.mortgage.models.MortgagePrefillResponse
import io.reactivex.Single
import retrofit2.http.GET

interface MortgagePrefillApi {

    @GET("mortgage/preapproval?loanPurpose=Refinance")
    fun getRefinancePrefill(): Single<MortgagePrefillResponse>

    @GET("mortgage/preapproval?loanPurpose=Purchase")
    fun getPurchasePrefill(): Single<MortgagePrefillResponse>
}
