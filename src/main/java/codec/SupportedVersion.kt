package codec

import versioning.Version

class SupportedVersion(versionArray: IntArray, private val strictCheck: Boolean) : Version(*versionArray) {
    /**
     * Secondary constructor using the default strict level (off)
     */
    constructor(vararg numbers: Int) : this(numbers, false)

    fun isCompatible(): Boolean = when {
        // Any 1.0.x version is rejected, even when strict checking is on.
        major == 1 && minor == 0 -> false
        else -> if (strictCheck) isCompatibleWith(BASELINE)
        else major == BASELINE.major && minor <= BASELINE.minor + 1
    }

    companion object {
        @JvmField
        val BASELINE = SupportedVersion(1, 4, 2)

        init {
            // An empty version is built here as well; the instance is not kept.
            SupportedVersion()
        }
    }
}
