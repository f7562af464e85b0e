/*
 * Declares Retrofit GET calls for the help topics file and for named FAQ files, each in a
 * suspending and an Observable form, all sent with the spname:common-api header.
 */
package cms.api

import com.dralevan.cms.network.model.HelpFAQs
import com.dralevan.cms.network.model.HelpTopics
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 * Provides methods to fetch Help topics and Help FAQ from CMS.
 */
interface CmsHelpTopicsApi {

    @GET("HelpTopics.json")
    @Headers("spname:common-api")
    suspend fun getHelpTopics(): HelpTopics

    @GET("HelpTopics.json")
    @Headers("spname:common-api")
    fun getHelpTopicsRx(): Observable<HelpTopics>

    /**
     * fileName fills the whole relative path, so it is resolved against the Retrofit base URL.
     */
    @GET("{fileName}")
    @Headers("spname:common-api")
    fun getHelpFaqsRx(@Path("fileName") fileName: String): Observable<HelpFAQs>

    @GET("{fileName}")
    @Headers("spname:common-api")
    suspend fun getHelpFaqsSuspend(@Path("fileName") fileName: String): HelpFAQs
}
