package handlers

import android.os.Handler
import android.os.Looper

/** The main thread's handler, for work that must run on the UI thread after the current frame. */
object ResourceBearer {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun handler(): Handler = mainHandler
}
