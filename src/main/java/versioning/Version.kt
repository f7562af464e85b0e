package versioning

/**
 * A dotted version number (major.minor.patch and any further parts); a missing part reads -1.
 */
open class Version(private vararg val numbers: Int) {
    val major: Int = numbers.getOrNull(0) ?: UNKNOWN
    val minor: Int = numbers.getOrNull(1) ?: UNKNOWN
    val patch: Int = numbers.getOrNull(2) ?: UNKNOWN

    fun toArray(): IntArray = numbers.copyOf()

    /**
     * Compatible when the major parts are equal and this minor part is not newer than [ourVersion]'s;
     * in a 0.x version every minor change is breaking, so the minor parts must be equal.
     */
    protected fun isCompatibleWith(ourVersion: Version): Boolean =
        if (major == 0) ourVersion.major == 0 && minor == ourVersion.minor
        else major == ourVersion.major && minor <= ourVersion.minor

    override fun equals(other: Any?): Boolean =
        other != null && javaClass == other.javaClass && numbers.contentEquals((other as Version).numbers)

    override fun hashCode(): Int = numbers.contentHashCode()

    override fun toString(): String =
        if (numbers.isEmpty()) "unknown" else numbers.joinToString(".")

    companion object {
        const val UNKNOWN = -1
    }
}
