/*
 * Writes items to a file. Each item is serialized to bytes, the file factory supplies a file for
 * that byte count, and the file store writes the bytes into it.
 */
package app.storage3

import app.storage.files.FileFactory
import app.storage.files.FileStore
import app.store2.ItemWriter
import app.store2.Serializer

open class ObjectFileWriter<T>(
    private val orchestrator: FileFactory,
    private val serializer: Serializer<T>,
    private val handler: FileStore
) : ItemWriter<T> {

    // Only a single item is written; the rest of the list is ignored
    override fun addAll(data: List<T>) {
        serializeAndWrite(data.firstOrNull())
    }

    override fun add(element: T) {
        serializeAndWrite(element)
    }

    /**
     * If serialization returns null, nothing is written. Writes lock on this writer, so concurrent
     * callers write one at a time.
     */
    private fun serializeAndWrite(data: T?) {
        serializer.serialize(data)?.toByteArray()?.let {
            synchronized(this@ObjectFileWriter) { writeBytes(it) }
        }
    }

    /**
     * Returns false when the factory gives no file; serializeAndWrite ignores this result.
     */
    private fun writeBytes(bytes: ByteArray): Boolean =
        orchestrator.getPartFile(bytes.size)?.let {
            handler.writeData(it, bytes, false, null)
        } ?: false
}
