/*
 * Holds a version as a mutable list of integer parts parsed from a dotted string. Comparison and
 * equality go part by part with missing trailing parts read as 0, so "4" equals "4.0".
 */
package app.system

class AppVersion() : MutableList<Int> by ArrayList<Int>() {

    /**
     * The pattern allows only digit runs, though a part too large for Int still makes toInt throw.
     */
    constructor(version: String) : this() {
        if (!VERSION_PATTERN.matches(version)) {
            throw IllegalArgumentException("Version number must be a series of digits separated by zero or more periods (e.g. \"20.1.05\" or \"4\" or \"100.2\").")
        }
        addAll(version.split(".").map { it.toInt() })
    }

    // Missing trailing parts count as 0.
    private fun partAt(index: Int) = if (index in indices) this[index] else 0

    operator fun compareTo(other: AppVersion): Int {
        // For example, 1.2 against 1.2.3 reaches index 2, where 0 < 3 returns -1.
        val size = when (this.size > other.size) {
            true -> this.size
            else -> other.size
        }

        for (i in 0 until size) {
            when {
                partAt(i) < other.partAt(i) -> return -1
                partAt(i) > other.partAt(i) -> return 1
            }
        }

        return 0 // Must be equal
    }

    override fun equals(other: Any?): Boolean {
        if (other !is AppVersion) {
            return false
        }

        val size = when (this.size > other.size) {
            true -> this.size
            else -> other.size
        }

        for (i in 0 until size) {
            if (partAt(i) != other.partAt(i)) {
                return false
            }
        }

        return true
    }

    override fun hashCode(): Int {
        // Trailing zeros add nothing, so 4 and 4.0.0 share a hash as equals requires.
        return sum() % 97
    }

    override fun toString(): String {
        return joinToString(".")
    }

    companion object {
        private val VERSION_PATTERN = Regex("[0-9]+(\\.[0-9]+)*")
    }

}
