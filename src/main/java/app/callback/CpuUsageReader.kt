/*
 * Reads this process's accumulated CPU-time field from the stat file as a Double. It returns null
 * when the file is missing or unreadable, has too few fields, or holds a non-numeric value.
 */
package app.callback

import app.storage.files.canReadSafe
import app.storage.files.existsSafe
import java.io.File

class CpuUsageReader(
    private val statFile: File = STAT_FILE,
) : DoubleProvider {
    override fun getValue(): Double? =
        if (statFile.existsSafe() && statFile.canReadSafe()) {
            // Index 13 is the utime field of /proc/self/stat
            statFile.readText()
                .split(' ')
                .let { if (it.size > 13) it[13].toDoubleOrNull() else null }
        } else {
            null
        }

    private companion object {
        private val STAT_FILE = File("/proc/self/stat")
    }
}
