/*
 * Wraps each adapter Gson looks up through this factory so that a value read from JSON that
 * implements JsonPostProcessable gets onJsonPostProcess called; writing passes straight through.
 */
package com.brabelia.mobilesdk.core.framework

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

internal class PostProcessAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> =
            gson.getDelegateAdapter(this, type).let { PostProcessTypeAdapter(it) }

    private class PostProcessTypeAdapter<T>(private val delegate: TypeAdapter<T>) : TypeAdapter<T>() {
        override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

        override fun read(reader: JsonReader): T = delegate.read(reader).also {
            if (it is JsonPostProcessable) it.onJsonPostProcess()
        }
    }
}
