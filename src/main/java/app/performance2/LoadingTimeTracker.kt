/*
 * Times each view object's load, keyed weakly so entries disappear once the view is collected. A
 * load starts with startLoading or ensureLoadingStarted and finishLoading stores the elapsed
 * nanoseconds. A finish after resetLoading clears the first-time flag.
 */
package app.performance2

import java.util.WeakHashMap

class LoadingTimeTracker {
    private val loadingInfos: WeakHashMap<Any, ViewLoadingInfo> = WeakHashMap<Any, ViewLoadingInfo>()

    private data class ViewLoadingInfo(
        var loadingStart: Long?,
        var loadingTime: Long = 0,
        var firstTimeLoading: Boolean = true,
        var finishedLoadingOnce: Boolean = false
    )

    fun getLoadingTime(view: Any): Long? {
        return loadingInfos[view]?.loadingTime;
    }

    fun isFirstTimeLoading(view: Any): Boolean {
        return loadingInfos[view]?.firstTimeLoading ?: false
    }

    fun startLoading(view: Any) {
        // This replaces any existing entry, so both flags start over.
        loadingInfos[view] = ViewLoadingInfo(System.nanoTime())
    }

    fun stopTracking(view: Any) {
        loadingInfos.remove(view)
    }

    fun finishLoading(view: Any) {
        loadingInfos[view]?.apply {
            // With no start time, as after resetLoading, the result is 0. A start at 1_000 and a
            // finish at 4_500 give 3_500.
            loadingTime = if (loadingStart != null) {
                val now = System.nanoTime()
                now - loadingStart!!
            } else {
                0
            }

            if (finishedLoadingOnce) {
                firstTimeLoading = false
            }
        }
    }

    fun resetLoading(view: Any) {
        loadingInfos[view]?.apply {
            loadingTime = 0
            loadingStart = null
            finishedLoadingOnce = true
        }
    }

    fun ensureLoadingStarted(view: Any) {
        // Unlike startLoading, an existing entry keeps its flags and only gets a start time if it
        // has none.
        val info = if (!loadingInfos.containsKey(view)) {
            ViewLoadingInfo(System.nanoTime()).also {
                loadingInfos[view] = it
            }
        } else {
            loadingInfos[view]
        }
        info?.apply {
            if (loadingStart == null) {
                loadingStart = System.nanoTime()
            }
        }
    }
}
