package app.util2

import com.google.gson.Gson
import java.lang.reflect.Type
import java.net.URLEncoder

/**
 * JSON text, read with Gson into the class or type the caller names.
 */
class JsonString(private val json: String?) {

    fun <T> fromJson(clazz: Class<T>): T = Gson().fromJson(json, clazz)

    fun <T> fromJson(type: Type): T = Gson().fromJson(json, type)

    fun <T> fromJsonType(type: Type): T = fromJson(type)
}

/**
 * A value to be written as JSON text with Gson.
 */
class JsonValue(private val value: Any?) {

    fun toJson(): String = Gson().toJson(value)

    /** The JSON text URL-encoded (UTF-8), for use as a query parameter value. */
    fun toEncodedString(): String = URLEncoder.encode(toJson(), "UTF-8")
}

fun String.wrapWithGson(): JsonString = JsonString(this)
