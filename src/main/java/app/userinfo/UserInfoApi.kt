/*
 * Declares a Retrofit service whose single suspend GET fetches UserInfoData for the applicationId
 * placed in the customerinfo/primary path.
 */
package app.userinfo

import com.dralevan.lib_ally_bank_user.model.UserInfoData

import retrofit2.http.GET
import retrofit2.http.Path

interface UserInfoApi {
    /**
     * Call to fetch primary user info.
     */
    @GET("customerinfo/primary/{applicationId}")
    suspend fun fetchPrimaryUserInfo(
        @Path("applicationId") applicationId: String
    ): UserInfoData
}
