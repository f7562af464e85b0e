/*
 * Loads one video from the repository and turns it into preview display data, which is published
 * through LiveData as Loading and then Success or Failure. The state starts as EmptyState.
 * Duration formatting and building the spoken description both run on the default dispatcher. A
 * new load is ignored while an earlier one is still running.
 */
package videopreview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.EmptyState
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import dispatchers.DispatcherProvider
import repository.MediaRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoPreviewFragViewModel @Inject constructor(
    private val repository: MediaRepository,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    private val previewState = MutableLiveData<Resource<VideoPreviewDisplayModel>>(EmptyState())
    fun getPreviewState(): LiveData<Resource<VideoPreviewDisplayModel>> = previewState

    /**
     * Tracks the running load so that loadPreviewForVideoId can ignore overlapping calls.
     */
    private var loadJob: Job? = null

    /**
     * Any leftover milliseconds round up to a full second. For example, 125500 ms gives minutes 2
     * and seconds 5, which becomes "02:06". 119500 ms gives seconds 59, which rolls over to
     * "02:00".
     */
    private suspend fun formatMilliToMinuteSeconds(duration: Long) = withContext(dispatcherProvider.default) {
        var addMillisToSeconds = false

        val millisRemainder = duration % 1000
        if (millisRemainder != 0L) {
            addMillisToSeconds = true
        }

        val minutes = TimeUnit.MILLISECONDS.toMinutes(duration)
        // These are the seconds left after whole minutes are removed, so they stay within 0..59.
        var seconds = (TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)))

        // A partial second rounds up to the next full second
        if (addMillisToSeconds) {
            if (seconds == 59L) {
               return@withContext String.format("%02d:%02d", minutes + 1, 0L)
            } else {
                return@withContext String.format("%02d:%02d", minutes, seconds + 1)
            }
        } else {
            return@withContext String.format("%02d:%02d", minutes, seconds)
        }
    }

    /**
     * Given caption "Big Game" and duration "02:05", this yields "Video. Big Game. 2 minutes 5
     * seconds.". An empty duration adds no timing text.
     */
    private suspend fun generateVideoDescription(caption: String, duration: String): String = withContext(dispatcherProvider.default) {
        val stringBuilder = StringBuilder()
        stringBuilder.append("Video.")

        if (caption.isNotBlank()) {
            stringBuilder.append(" $caption.")
        }

        val split = duration.split(":")
        if (split.size == 2) {
            // Only one leading zero is dropped, so "00" becomes "0" and is skipped below.
            val minutes = if (split[0].startsWith("0")) split[0].removeRange(0, 1) else split[0]
            val seconds = if (split[1].startsWith("0")) split[1].removeRange(0, 1) else split[1]

            var appendCounter = 0

            if (minutes != "0") {
                ++appendCounter
                stringBuilder.append(" $minutes minutes")
            }

            if (seconds != "0") {
                ++appendCounter
                stringBuilder.append(" $seconds seconds")
            }

            // The closing period is added only if a minutes or seconds part was written.
            if (appendCounter > 0) {
                stringBuilder.append(".")
            }
        }

        stringBuilder.toString()
    }

    fun loadPreviewForVideoId(videoId: String, passedInCaption: String?) {
        // A call made while an earlier load is active is dropped, even if it asks for a different
        // video id.
        if (loadJob?.isActive == true) return

        loadJob = viewModelScope.launch {
            previewState.value = Loading()
            try {
                // A missing video is thrown as an exception so that it ends up in the Failure
                // branch.
                val video = repository.getVideo(videoId) ?: throw IllegalArgumentException("no video found for id: $videoId")

                // A caption passed in by the caller takes priority over the video's title.
                val caption = passedInCaption ?: video.title
                val duration = video.duration?.let { formatMilliToMinuteSeconds(it) } ?: ""
                val contentDescription = generateVideoDescription(caption, duration)

                previewState.value = Success(VideoPreviewDisplayModel(
                    caption = caption,
                    thumbnailUrl = video.thumbnailUrl ?: "",
                    duration = duration,
                    contentDescription = contentDescription
                ))
            } catch (exception: Exception) {
                // Any exception from the repository or from formatting is published as Failure
                // instead of being rethrown.
                previewState.value = Failure(throwable = exception)
            }
        }
    }

}
