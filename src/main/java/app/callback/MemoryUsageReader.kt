/*
 * Reports resident memory from the status file using the number on the first VmRSS line, so the
 * value is in kB; "VmRSS:  51200 kB" gives 51200.0. A missing or unreadable file, or no matching
 * line, gives null.
 */
package app.callback

import app.storage.files.canReadSafe
import app.storage.files.existsSafe
import java.io.File

class MemoryUsageReader(
    private val statusFile: File = STATUS_FILE,
) : DoubleProvider {
    override fun getValue(): Double? =
        if (statusFile.existsSafe() && statusFile.canReadSafe()) {
            statusFile.readLines()
                .mapNotNull { VM_RSS_PATTERN.find(it)?.groupValues?.get(1) }
                .firstOrNull()
                ?.toDoubleOrNull()
        } else {
            null
        }

    private companion object {
        private val STATUS_FILE = File("/proc/self/status")
        private val VM_RSS_PATTERN = Regex("VmRSS:\\s+(\\d+) kB")
    }
}
