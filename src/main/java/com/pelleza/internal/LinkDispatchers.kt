package com.pelleza.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the link activities run their work on. */
internal class LinkDispatchers {
    /** Work kept off the main thread, such as pausing and resuming a controller. */
    fun subprocess(): CoroutineDispatcher = Dispatchers.IO
}
