/*
 * Implements ItemSource by loading a video through BrightCoveApi and mapping it with toVideoModel.
 */
package app.brightcove.remote

import app.account.support.Logger
import app.brightcove.mapping.toVideoModel
import app.di.sync.ItemSource
import app.streamable.StreamableVideoData
import javax.inject.Inject

class BrightCoveRemoteDataSource @Inject constructor(
    private val api: BrightCoveApi
) : ItemSource {

    override suspend fun fetchItem(videoId: String): StreamableVideoData? {
        return try {
            api.fetchVideo(videoId).toVideoModel()
        } catch (e: Exception) {
            // A failed request or a failed mapping is logged and turned into a null item, so
            // callers receive null instead of an exception.
            Logger.error(this, e)
            null
        }
    }
}
