package repository

import video.StreamableVideo

/** Looks up a streamable video by its id; null when no source has it. */
interface MediaRepository {
    suspend fun getVideo(id: String): StreamableVideo?
}
