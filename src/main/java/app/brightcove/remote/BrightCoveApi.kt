/*
 * Declares one Retrofit GET that loads a single video by id and deserializes the response into a
 * BrightCoveVideo.
 */
package app.brightcove.remote

import com.dralevan.player.brightcove.remote.model.BrightCoveVideo
import retrofit2.http.GET
import retrofit2.http.Path

interface BrightCoveApi {
    @GET("accounts/ACCOUNT_ID/videos/{videoId}")
    suspend fun fetchVideo(@Path("videoId") videoId: String): BrightCoveVideo
}
