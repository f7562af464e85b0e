/*
 * Forwards each batch written through the LogWriter interface to an ItemWriter; start, close and
 * flush do nothing.
 */
package export.writer

import app.store2.ItemWriter
import logging.writer.LogWriter
import entries.ExportItem

class ListWriter(private val writer: ItemWriter<ExportItem>) : LogWriter {

    override fun start() {
    }

    override fun close() {
    }

    override fun flush() {
    }

    override fun writeEntries(items: List<ExportItem>?) {
        // A null batch is skipped.
        items?.let { writer.addAll(it) }
    }
}
