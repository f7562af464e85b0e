/*
 * Declares suspending Retrofit GET calls that fetch fixed JSON files under json/, relative to the
 * Retrofit base URL, each sent with the spname:common-api header and parsed into its model type.
 */
package cms.api

import com.dralevan.cms.network.model.CountryList
import com.dralevan.cms.network.model.DebitCardTransactionControls
import com.dralevan.cms.network.model.InvalidStringsResponse
import com.dralevan.cms.network.model.RestrictedDates
import retrofit2.http.GET
import retrofit2.http.Headers

/**
 * Provides methods to fetch static json files from CMS.
 */
interface CmsStaticApi {

    @GET("json/countryList.json")
    @Headers("spname:common-api")
    suspend fun getCountryList(): CountryList

    @GET("json/invalid-strings.json")
    @Headers("spname:common-api")
    suspend fun getInvalidStrings(): InvalidStringsResponse

    @GET("json/debit-card-transaction-controls.json")
    @Headers("spname:common-api")
    suspend fun getDebitCardTransactionControls(): DebitCardTransactionControls

    /**
     * Like the other suspending calls here, this throws on a failed request instead of returning
     * an error value.
     */
    @GET("json/RestrictedDatesNotForced.json")
    @Headers("spname:common-api")
    suspend fun getRestrictedDates(): RestrictedDates
}
