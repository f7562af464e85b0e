package app.format

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Builds the app's Gson instances: a shared default one, fresh builders for modules that add their
 * own adapters, and instances with a fixed date pattern for services that send dates as text.
 */
object GsonFactory {

    /** The shared default instance. */
    @JvmStatic
    val instance: Gson by lazy { createBuilder().create() }

    @JvmStatic
    fun createBuilder(): GsonBuilder = GsonBuilder()

    @JvmStatic
    fun create(): Gson = instance

    @JvmStatic
    fun create14(): Gson = instance

    /** A new instance that reads and writes dates with the given SimpleDateFormat pattern. */
    @JvmStatic
    fun createWithDateFormat(pattern: String): Gson = createBuilder().setDateFormat(pattern).create()
}
