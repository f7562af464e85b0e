package mortgage

import com.dralevan.MobileBanking.dashboard.ui.explore.mortgage.models.MortgagePrefillResponse
import io.reactivex.x_2
import retrofit2.http.GET

interface MortgagePrefillApi {

    /**
     * The two endpoints share a path and differ only in the fixed loanPurpose query value.
     */
    @GET("mortgage/preapproval?loanPurpose=Refinance")
    fun getRefinancePrefill(): x_2<MortgagePrefillResponse>

    @GET("mortgage/preapproval?loanPurpose=Purchase")
    fun getPurchasePrefill(): x_2<MortgagePrefillResponse>
}
