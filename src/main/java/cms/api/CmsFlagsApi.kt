package cms.api

import com.dralevan.cms.network.model.CMSCheckHoldResponse
import com.dralevan.cms.network.model.EventHandlingFlag
import com.dralevan.cms.network.model.HelpFAQ
import com.dralevan.cms.network.model.HelpFAQs
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 * Provides methods to fetch flags, FAQs and check hold reasons from CMS.
 */
interface CmsFlagsApi {

    /**
     * fileName is a path segment, so the caller chooses which FAQ file to load.
     */
    @GET("{fileName}")
    @Headers("spname:common-api")
    suspend fun getHelpFaqs(@Path("fileName") fileName: String): HelpFAQs

    /**
     * Same endpoint as getEventHandlingFlagRx; this one suspends, the other returns Single.
     */
    @GET("EventHandlingFlags.json")
    @Headers("spname:common-api")
    suspend fun getEventHandlingFlag(): EventHandlingFlag

    @GET("EventHandlingFlags.json")
    @Headers("spname:common-api")
    fun getEventHandlingFlagRx(): Single<EventHandlingFlag>

    /**
     * Unlike the json files, OBSA and checkHoldReasons are requested without an extension.
     */
    @GET("OBSA")
    @Headers("spname:common-api")
    fun getObsaFaq(): Single<HelpFAQ>

    @GET("checkHoldReasons")
    @Headers("spname:common-api")
    fun getCheckHoldReasons(): Single<CMSCheckHoldResponse>
}
